/*
 * Binds the four view fields of ActivityNotices to views looked up by ID, either in the activity's
 * decor view or in a given root view, and clears them again in unbind.
 * Utils.findRequiredViewAsType fails when a view is missing or has another type, naming the field
 * in its message. unbind works only once, because a second call finds target already null and
 * throws IllegalStateException.
 */
package com.elvilin.xun.mvp.ui.activity.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.widget.ToolBar;
import com.elvilin.xun.mvp.ui.widget.ViewNoData;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityNotices_ViewBinding implements Unbinder {
  private ActivityNotices target;

  @UiThread
  public ActivityNotices_ViewBinding(ActivityNotices target) {
    // Searches the whole window, so the activity's content view must already be set, as onCreate
    // does with setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNotices_ViewBinding(ActivityNotices target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mRcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'mRcvContent'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mViewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'mViewNoData'", ViewNoData.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNotices target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRcvContent = null;
    target.mRefreshLayout = null;
    target.mViewNoData = null;
  }
}
