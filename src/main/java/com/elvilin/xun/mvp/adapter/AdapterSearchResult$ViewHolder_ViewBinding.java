/*
 * Connects each view field of an AdapterSearchResult.ViewHolder to the view with the matching id
 * in the row view, and clears them again. The constructor looks up and casts every id under
 * source. unbind drops the holder reference before nulling the fields, so a second unbind throws.
 */
package com.elvilin.xun.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class AdapterSearchResult$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. This is the check behind the "already cleared" error.
   */
  private AdapterSearchResult.ViewHolder target;

  @UiThread
  public AdapterSearchResult$ViewHolder_ViewBinding(AdapterSearchResult.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the message
    // names the field.
    target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'mTvDeviceStatus'", TextView.class);
    target.mTvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'mTvDeviceSn'", TextView.class);
    target.mTvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'mTvDeviceAddress'", TextView.class);
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
    target.mIvSelectLable = Utils.findRequiredViewAsType(source, R.id.iv_select_lable, "field 'mIvSelectLable'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSearchResult.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the holder is marked unbound even while they are reset.
    this.target = null;

    target.mLlLeft = null;
    target.mTvDeviceName = null;
    target.mTvDeviceStatus = null;
    target.mTvDeviceSn = null;
    target.mTvDeviceAddress = null;
    target.mLlRight = null;
    target.mIvSelectLable = null;
  }
}
