/*
 * Wires the single text view of an AdapterHistorySearch.ViewHolder into its field and clears it on
 * unbind(), which may run only once.
 */
package com.elvilin.xun.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class AdapterHistorySearch$ViewHolder_ViewBinding implements Unbinder {
  private AdapterHistorySearch.ViewHolder target;

  @UiThread
  public AdapterHistorySearch$ViewHolder_ViewBinding(AdapterHistorySearch.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no tv_content view or that view is not a TextView.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterHistorySearch.ViewHolder target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
  }
}
