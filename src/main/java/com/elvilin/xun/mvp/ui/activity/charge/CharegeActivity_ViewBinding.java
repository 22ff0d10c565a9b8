/*
 * ButterKnife view binding for CharegeActivity: the constructor looks up each required view by id
 * in the given root, assigns it to the activity's fields and attaches click listeners that forward
 * the pay button and back icon to the activity's handlers. unbind reverses this by nulling the
 * fields and removing the listeners. It needs the layout already set, so it runs after
 * setContentView.
 */
package com.elvilin.xun.mvp.ui.activity.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class CharegeActivity_ViewBinding implements Unbinder {

  private CharegeActivity target;

  private View viewLlBtnPay;
  private View viewIvTitleBack;

  @UiThread
  public CharegeActivity_ViewBinding(CharegeActivity target) {
    // The single-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharegeActivity_ViewBinding(final CharegeActivity target, View source) {
    this.target = target;

    View view;
    target.tvUsersCount = Utils.findRequiredViewAsType(source, R.id.tv_users_count, "field 'tvUsersCount'",
        TextView.class);
    target.priceRecyclerView = Utils.findRequiredViewAsType(source, R.id.priceRecyclerView, "field 'priceRecyclerView'",
        RecyclerView.class);
    target.tvALifePrice = Utils.findRequiredViewAsType(source, R.id.tvALifePrice, "field 'tvALifePrice'", TextView.class);
    target.llAllLife = Utils.findRequiredViewAsType(source, R.id.ll_all_life, "field 'llAllLife'", LinearLayout.class);
    target.tvPayBtnPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_btn_price, "field 'tvPayBtnPrice'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'",
        NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_pay, "method 'onViewClicked'");
    // Kept so unbind can detach this listener later.
    viewLlBtnPay = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one quick double tap does not open
    // two payment dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewBackClicked'");
    viewIvTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CharegeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsersCount = null;
    target.priceRecyclerView = null;
    target.tvALifePrice = null;
    target.llAllLife = null;
    target.tvPayBtnPrice = null;
    target.nestedScrollView = null;

    viewLlBtnPay.setOnClickListener(null);
    viewLlBtnPay = null;
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
  }
}
