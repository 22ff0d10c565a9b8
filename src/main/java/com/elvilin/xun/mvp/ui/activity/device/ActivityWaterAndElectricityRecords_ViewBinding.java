/*
 * Assigns the records screen's list, refresh layout, empty-state view and toolbar from the
 * inflated layout into ActivityWaterAndElectricityRecords, checking each view's class, and nulls
 * them again in unbind. Binding must finish before the activity touches any of these fields, which
 * is why the activity binds right after setContentView.
 */
package com.elvilin.xun.mvp.ui.activity.device;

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

public class ActivityWaterAndElectricityRecords_ViewBinding implements Unbinder {
  private ActivityWaterAndElectricityRecords target;

  @UiThread
  public ActivityWaterAndElectricityRecords_ViewBinding(ActivityWaterAndElectricityRecords target) {
    // This form uses the window decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWaterAndElectricityRecords_ViewBinding(ActivityWaterAndElectricityRecords target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, with a message that names the field.
    target.mRcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'mRcvContent'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mViewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'mViewNoData'", ViewNoData.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWaterAndElectricityRecords target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so callbacks that arrive late must not
    // use them.
    target.mRcvContent = null;
    target.mRefreshLayout = null;
    target.mViewNoData = null;
    target.mToolbar = null;
  }
}
