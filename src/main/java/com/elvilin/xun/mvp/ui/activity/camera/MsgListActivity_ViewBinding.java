/*
 * Looks up MsgListActivity's list, empty-state view and back button by id, and sends back-button
 * clicks to onViewClicked. The clicked view is kept so that unbind can remove its listener. unbind
 * must run at most once.
 */
package com.elvilin.xun.mvp.ui.activity.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.widget.ViewNoData;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  /**
   * Kept only so that unbind can detach the click listener set in the constructor.
   */
  private View viewIvTitleBack;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgListActivity_ViewBinding(final MsgListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recycler_view_result, "field 'mRecyclerViewResult'", RecyclerView.class);
    target.mViewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'mViewNoData'", ViewNoData.class);
    // One lookup serves both the field and the click handler, so its description names both.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onViewClicked'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", ImageView.class);
    viewIvTitleBack = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewResult = null;
    target.mViewNoData = null;
    target.mIvTitleBack = null;

    // The listener holds the target, so removing it stops clicks from reaching the activity after
    // unbind.
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
  }
}
