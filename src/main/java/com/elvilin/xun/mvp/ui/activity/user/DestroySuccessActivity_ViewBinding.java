/*
 * Connects DestroySuccessActivity to its layout through two click targets and no fields. A tap on
 * tvContact calls onViewClicked() with no arguments, and a tap on ll_back calls onBackClicked().
 * Both views are kept only so unbind can remove their listeners. A second unbind throws.
 */
package com.elvilin.xun.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class DestroySuccessActivity_ViewBinding implements Unbinder {
  private DestroySuccessActivity target;

  private View viewTvContact;

  private View viewLlBack;

  @UiThread
  public DestroySuccessActivity_ViewBinding(DestroySuccessActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestroySuccessActivity_ViewBinding(final DestroySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tvContact is missing from the layout; the message names onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvContact, "method 'onViewClicked'");
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The back area is wired to a separate method, not to the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBackClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DestroySuccessActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
