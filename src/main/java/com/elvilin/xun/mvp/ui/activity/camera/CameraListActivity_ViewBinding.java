/*
 * Looks up the camera list screen's views by id, stores them in fields of CameraListActivity, and
 * clears those fields on unbind. The one-argument constructor calls the two-argument one with the
 * window's decor view as the search root. unbind must be called at most once, and only after
 * binding.
 */
package com.elvilin.xun.mvp.ui.activity.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.widget.ToolBar;
import com.elvilin.xun.mvp.ui.widget.ViewNoData;

public class CameraListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, so null afterwards means the bindings are
   * already cleared.
   */
  private CameraListActivity target;

  @UiThread
  public CameraListActivity_ViewBinding(CameraListActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraListActivity_ViewBinding(CameraListActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from the layout or
    // the view found is not of the given class.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mLlSelectBtn = Utils.findRequiredViewAsType(source, R.id.ll_select_btn, "field 'mLlSelectBtn'", LinearLayout.class);
    target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recycler_view_result, "field 'mRecyclerViewResult'", RecyclerView.class);
    target.mLlSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'mLlSwitch'", LinearLayout.class);
    target.mLlSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mLlSearchResult'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mViewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'mViewNoData'", ViewNoData.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraListActivity target = this.target;
    // Calling unbind a second time throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the activity's references to the views.
    target.mTvCancel = null;
    target.mLlSelectBtn = null;
    target.mRecyclerViewResult = null;
    target.mLlSwitch = null;
    target.mLlSearchResult = null;
    target.mToolbar = null;
    target.mViewNoData = null;
  }
}
