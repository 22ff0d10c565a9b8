/*
 * Wires the work-order detail screen's views into the fields of ActivityWorkOrderDetail by looking
 * each one up by id under a root view, and sends taps on the operation button to the activity's
 * onViewClicked. The constructor must run after the activity's layout is in place, since every
 * lookup is required and fails when an id is missing or has the wrong type. unbind reverses the
 * wiring by clearing each bound field and the button's listener, and it may be called only once.
 */
package com.elvilin.xun.mvp.ui.activity.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.widget.ToolBar;

public class ActivityWorkOrderDetail_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ActivityWorkOrderDetail target;

  /**
   * Kept so unbind can still remove the click listener after the activity's own field has been
   * cleared.
   */
  private View viewBtnOperation;

  @UiThread
  public ActivityWorkOrderDetail_ViewBinding(ActivityWorkOrderDetail target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWorkOrderDetail_ViewBinding(final ActivityWorkOrderDetail target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class; the quoted text only names the field in that error.
    target.mTvWorkorderTime = Utils.findRequiredViewAsType(source, R.id.tv_workorder_time, "field 'mTvWorkorderTime'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvWorkorderStatus = Utils.findRequiredViewAsType(source, R.id.tv_workorder_status, "field 'mTvWorkorderStatus'", TextView.class);
    target.mTvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'mTvDeviceType'", TextView.class);
    target.mTvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'mTvDeviceNum'", TextView.class);
    target.mTvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'mTvDeviceVersion'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    target.mLlHandle = Utils.findRequiredViewAsType(source, R.id.ll_handle, "field 'mLlHandle'", LinearLayout.class);
    // The button is first looked up untyped because the same view serves both the field and the
    // click listener, and the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'mBtnOperation' and method 'onViewClicked'");
    target.mBtnOperation = Utils.castView(view, R.id.btn_operation, "field 'mBtnOperation'", Button.class);
    viewBtnOperation = view;
    // DebouncingOnClickListener guards against repeated taps in quick succession reaching
    // onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because this onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mRlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'mRlBtn'", RelativeLayout.class);
    target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
    target.mIvTzImage = Utils.findRequiredViewAsType(source, R.id.iv_tz_image, "field 'mIvTzImage'", ImageView.class);
    target.mIvTzPlayer = Utils.findRequiredViewAsType(source, R.id.iv_tz_player, "field 'mIvTzPlayer'", ImageView.class);
    target.mRcvPicture = Utils.findRequiredViewAsType(source, R.id.rcv_picture, "field 'mRcvPicture'", RecyclerView.class);
    target.mRlDeviceDetail = Utils.findRequiredViewAsType(source, R.id.rl_device_detail, "field 'mRlDeviceDetail'", RelativeLayout.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mLlArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'mLlArea'", LinearLayout.class);
    target.mLlDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'mLlDevice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWorkOrderDetail target = this.target;
    // A second call ends here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWorkorderTime = null;
    target.mTvDesc = null;
    target.mTvWorkorderStatus = null;
    target.mTvDeviceType = null;
    target.mTvDeviceNum = null;
    target.mTvDeviceVersion = null;
    target.mTvNote = null;
    target.mLlHandle = null;
    target.mBtnOperation = null;
    target.mToolbar = null;
    target.mTvOrderNumber = null;
    target.mRlBtn = null;
    target.mLlVideo = null;
    target.mIvTzImage = null;
    target.mIvTzPlayer = null;
    target.mRcvPicture = null;
    target.mRlDeviceDetail = null;
    target.mTvArea = null;
    target.mLlArea = null;
    target.mLlDevice = null;

    // Detaching the listener drops its hold on the activity, which the anonymous class keeps
    // through the captured target.
    viewBtnOperation.setOnClickListener(null);
    viewBtnOperation = null;
  }
}
