/*
 * Connects DialogCustom2's annotated fields to views in its window and routes both button taps to
 * onViewClicked. Each button view is looked up once and stored both in the dialog's field and
 * here. Each gets a debouncing click listener so rapid repeat taps are dropped. Unbind nulls the
 * fields, removes those listeners and may only run once.
 */
package com.elvilin.xun.mvp.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class DialogCustom2_ViewBinding implements Unbinder {
  private DialogCustom2 target;

  /**
   * Kept so unbind can detach the click listener after the dialog's field has been cleared.
   */
  private View viewTvCancle;

  private View viewTvSure;

  @UiThread
  public DialogCustom2_ViewBinding(DialogCustom2 target) {
    // With no root given, lookups start at the window's decor view, which holds the content set
    // earlier by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogCustom2_ViewBinding(final DialogCustom2 target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCustom2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvTitle = null;
    target.mTvCancle = null;
    target.mTvSure = null;
    target.mIcon = null;

    // Listeners are removed through the saved views, since the dialog's own fields were nulled
    // just above.
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
