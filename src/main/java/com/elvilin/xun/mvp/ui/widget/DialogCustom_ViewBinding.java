/*
 * Binds DialogCustom's message, button and icon fields to views found under a root and sends taps
 * on both buttons to its onViewClicked method. This binding has no title field. Button views are
 * kept here as well as on the dialog so their debounced listeners can be removed in unbind, which
 * clears everything and throws if called twice.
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

public class DialogCustom_ViewBinding implements Unbinder {
  private DialogCustom target;

  private View viewTvCancle;

  private View viewTvSure;

  @UiThread
  public DialogCustom_ViewBinding(DialogCustom target) {
    // Defaults the search root to the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogCustom_ViewBinding(final DialogCustom target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener. The error text names both, so a
    // missing id shows which binding failed.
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
    DialogCustom target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvCancle = null;
    target.mTvSure = null;
    target.mIcon = null;

    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
