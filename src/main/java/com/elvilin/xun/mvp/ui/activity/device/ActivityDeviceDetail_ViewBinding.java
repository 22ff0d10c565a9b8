/*
 * Connects ActivityDeviceDetail's @BindView fields and @OnClick method to the views of its layout;
 * ButterKnife.bind(this) in onCreate constructs it. The constructor looks up each id under one
 * root view and stores the typed view into the matching field. It also gives the position icon and
 * the fee and camera buttons a debounced listener that calls onViewClicked. unbind reverses both
 * steps, nulling the fields and removing the three listeners, and may run only once per instance.
 */
package com.elvilin.xun.mvp.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class ActivityDeviceDetail_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ActivityDeviceDetail target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewIvPosition;
  private View viewBtnFee;
  private View viewBtnCam;

  @UiThread
  public ActivityDeviceDetail_ViewBinding(ActivityDeviceDetail target) {
    // With no root given, the window's decor view is searched, which covers everything set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDeviceDetail_ViewBinding(final ActivityDeviceDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type. The quoted text names the field in that message.
    target.mTvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'mTvDeviceNum'", TextView.class);
    target.mTvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'mTvDeviceType'", TextView.class);
    target.mTvDeviceSort = Utils.findRequiredViewAsType(source, R.id.tv_device_sort, "field 'mTvDeviceSort'", TextView.class);
    target.mTvDeviceBuildingName = Utils.findRequiredViewAsType(source, R.id.tv_device_building_name, "field 'mTvDeviceBuildingName'", TextView.class);
    target.mTvDeviceIp = Utils.findRequiredViewAsType(source, R.id.tv_device_ip, "field 'mTvDeviceIp'", TextView.class);
    target.mTvDevicePhone = Utils.findRequiredViewAsType(source, R.id.tv_device_phone, "field 'mTvDevicePhone'", TextView.class);
    target.mTvDeviceInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_device_install_time, "field 'mTvDeviceInstallTime'", TextView.class);
    target.mTvDeviceInstallPosition = Utils.findRequiredViewAsType(source, R.id.tv_device_install_position, "field 'mTvDeviceInstallPosition'", TextView.class);
    // Found and cast in two steps because the untyped view is also needed for the listener below.
    // castView fails the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_position, "field 'mIvPosition' and method 'onViewClicked'");
    target.mIvPosition = Utils.castView(view, R.id.iv_position, "field 'mIvPosition'", ImageView.class);
    viewIvPosition = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
    // post, so a double tap cannot open a screen twice. All debounced views share that one flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvDeviceRunTime = Utils.findRequiredViewAsType(source, R.id.tv_device_run_time, "field 'mTvDeviceRunTime'", TextView.class);
    target.mTvDeviceSpoilTime = Utils.findRequiredViewAsType(source, R.id.tv_device_spoil_time, "field 'mTvDeviceSpoilTime'", TextView.class);
    target.mTvDeviceTimeOnce = Utils.findRequiredViewAsType(source, R.id.tv_device_time_once, "field 'mTvDeviceTimeOnce'", TextView.class);
    target.mTvDeviceTimeSleep = Utils.findRequiredViewAsType(source, R.id.tv_device_time_sleep, "field 'mTvDeviceTimeSleep'", TextView.class);
    // Bound without a listener here; its click handling is attached in onCreate.
    target.mSDeviceControl = Utils.findRequiredViewAsType(source, R.id.s_device_control, "field 'mSDeviceControl'", ImageView.class);
    target.mTvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'mTvDeviceStatus'", TextView.class);
    target.mTvDeviceInstaller = Utils.findRequiredViewAsType(source, R.id.tv_device_installer, "field 'mTvDeviceInstaller'", TextView.class);
    target.mTvDeviceInstallPhone = Utils.findRequiredViewAsType(source, R.id.tv_device_install_phone, "field 'mTvDeviceInstallPhone'", TextView.class);
    target.mTvDeviceProperty = Utils.findRequiredViewAsType(source, R.id.tv_device_property, "field 'mTvDeviceProperty'", TextView.class);
    target.mTvDeviceProperter = Utils.findRequiredViewAsType(source, R.id.tv_device_properter, "field 'mTvDeviceProperter'", TextView.class);
    target.mTvDevicePropertyPhone = Utils.findRequiredViewAsType(source, R.id.tv_device_property_phone, "field 'mTvDevicePropertyPhone'", TextView.class);
    target.mTvDeviceCharge = Utils.findRequiredViewAsType(source, R.id.tv_device_charge, "field 'mTvDeviceCharge'", TextView.class);
    target.mTvDeviceChargePhone = Utils.findRequiredViewAsType(source, R.id.tv_device_charge_phone, "field 'mTvDeviceChargePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fee, "field 'mBtnFee' and method 'onViewClicked'");
    target.mBtnFee = Utils.castView(view, R.id.btn_fee, "field 'mBtnFee'", Button.class);
    viewBtnFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cam, "field 'mBtnCam' and method 'onViewClicked'");
    target.mBtnCam = Utils.castView(view, R.id.btn_cam, "field 'mBtnCam'", Button.class);
    viewBtnCam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Indicator views for sprayRunState, bound in id order 0 to 4.
    target.mIvDeviceStatus0 = Utils.findRequiredViewAsType(source, R.id.iv_device_status_0, "field 'mIvDeviceStatus0'", ImageView.class);
    target.mIvDeviceStatus1 = Utils.findRequiredViewAsType(source, R.id.iv_device_status_1, "field 'mIvDeviceStatus1'", ImageView.class);
    target.mIvDeviceStatus2 = Utils.findRequiredViewAsType(source, R.id.iv_device_status_2, "field 'mIvDeviceStatus2'", ImageView.class);
    target.mIvDeviceStatus3 = Utils.findRequiredViewAsType(source, R.id.iv_device_status_3, "field 'mIvDeviceStatus3'", ImageView.class);
    target.mIvDeviceStatus4 = Utils.findRequiredViewAsType(source, R.id.iv_device_status_4, "field 'mIvDeviceStatus4'", ImageView.class);
    target.mTvDeviceReviewStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_review_status, "field 'mTvDeviceReviewStatus'", TextView.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mLlRunInfo = Utils.findRequiredViewAsType(source, R.id.ll_run_info, "field 'mLlRunInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read and cleared before anything else, so a second call throws instead of
    // nulling the fields twice.
    ActivityDeviceDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields from the activity throws NullPointerException, so
    // unbind must come after the last use of the views.
    target.mTvDeviceNum = null;
    target.mTvDeviceType = null;
    target.mTvDeviceSort = null;
    target.mTvDeviceBuildingName = null;
    target.mTvDeviceIp = null;
    target.mTvDevicePhone = null;
    target.mTvDeviceInstallTime = null;
    target.mTvDeviceInstallPosition = null;
    target.mIvPosition = null;
    target.mTvDeviceRunTime = null;
    target.mTvDeviceSpoilTime = null;
    target.mTvDeviceTimeOnce = null;
    target.mTvDeviceTimeSleep = null;
    target.mSDeviceControl = null;
    target.mTvDeviceStatus = null;
    target.mTvDeviceInstaller = null;
    target.mTvDeviceInstallPhone = null;
    target.mTvDeviceProperty = null;
    target.mTvDeviceProperter = null;
    target.mTvDevicePropertyPhone = null;
    target.mTvDeviceCharge = null;
    target.mTvDeviceChargePhone = null;
    target.mBtnFee = null;
    target.mBtnCam = null;
    target.mIvDeviceStatus0 = null;
    target.mIvDeviceStatus1 = null;
    target.mIvDeviceStatus2 = null;
    target.mIvDeviceStatus3 = null;
    target.mIvDeviceStatus4 = null;
    target.mTvDeviceReviewStatus = null;
    target.mLlBtn = null;
    target.mLlRunInfo = null;

    // The listeners captured target; removing them stops the views from calling into the activity
    // after unbinding.
    viewIvPosition.setOnClickListener(null);
    viewIvPosition = null;
    viewBtnFee.setOnClickListener(null);
    viewBtnFee = null;
    viewBtnCam.setOnClickListener(null);
    viewBtnCam = null;
  }
}
