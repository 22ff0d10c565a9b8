/*
 * Connects DestroyAcountActivity to its layout. It finds four views under a root view: the
 * checkbox, the delete button, the agreement link and the back area. It stores the first two into
 * the activity's fields. It routes clicks on all four to onViewClicked through debouncing
 * listeners. It keeps each view so unbind can detach the listeners, clear the activity fields and
 * mark itself cleared.
 */
package com.elvilin.xun.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class DestroyAcountActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared.
   */
  private DestroyAcountActivity target;

  private View viewCbDestroy;

  private View viewTvDestoryBtn;

  private View viewTvDestoryContract;

  private View viewLlBack;

  @UiThread
  public DestroyAcountActivity_ViewBinding(DestroyAcountActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestroyAcountActivity_ViewBinding(final DestroyAcountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.cbDestroy, "field 'cbDestroy' and method 'onViewClicked'");
    target.cbDestroy = Utils.castView(view, R.id.cbDestroy, "field 'cbDestroy'", CheckBox.class);
    viewCbDestroy = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // dispatched, so a double tap cannot start two flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDestoryBtn, "field 'tvDestoryBtn' and method 'onViewClicked'");
    target.tvDestoryBtn = Utils.castView(view, R.id.tvDestoryBtn, "field 'tvDestoryBtn'", TextView.class);
    viewTvDestoryBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement link and the back area get only a click listener; neither is stored in an
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_destory_contract, "method 'onViewClicked'");
    viewTvDestoryContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DestroyAcountActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbDestroy = null;
    target.tvDestoryBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewCbDestroy.setOnClickListener(null);
    viewCbDestroy = null;
    viewTvDestoryBtn.setOnClickListener(null);
    viewTvDestoryBtn = null;
    viewTvDestoryContract.setOnClickListener(null);
    viewTvDestoryContract = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
