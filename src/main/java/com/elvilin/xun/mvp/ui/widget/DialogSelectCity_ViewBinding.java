/*
 * Fills DialogSelectCity's title and expandable list fields from the inflated view and nulls them
 * on unbind. The fragment calls unbind in onDestroyView, and a second call throws.
 */
package com.elvilin.xun.mvp.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class DialogSelectCity_ViewBinding implements Unbinder {
  private DialogSelectCity target;

  @UiThread
  public DialogSelectCity_ViewBinding(DialogSelectCity target, View source) {
    this.target = target;

    // Both ids are required, so a layout lacking either fails at bind time rather than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mExpandableLv = Utils.findRequiredViewAsType(source, R.id.elv_content, "field 'mExpandableLv'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSelectCity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mExpandableLv = null;
  }
}
