/*
 * Wires each view of an AdapterCamera.ViewHolder from the row view passed in into the holder's
 * fields, and unbind() clears those fields again. The constructor looks up every required view by
 * id, and unbind() may run only once per instance.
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

public class AdapterCamera$ViewHolder_ViewBinding implements Unbinder {
  private AdapterCamera.ViewHolder target;

  @UiThread
  public AdapterCamera$ViewHolder_ViewBinding(AdapterCamera.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted field name is used only in that error message.
    target.mIvSelectLable = Utils.findRequiredViewAsType(source, R.id.iv_select_lable, "field 'mIvSelectLable'", ImageView.class);
    target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'mTvDeviceSn'", TextView.class);
    target.mTvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'mTvDeviceAddress'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
    target.mLlNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'mLlNote'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterCamera.ViewHolder target = this.target;
    // A second unbind() finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields so the instance counts as unbound; the fields below are
    // reset through the local copy.
    this.target = null;

    target.mIvSelectLable = null;
    target.mLlLeft = null;
    target.mTvDeviceName = null;
    target.mTvDeviceSn = null;
    target.mTvDeviceAddress = null;
    target.mTvNote = null;
    target.mLlRight = null;
    target.mLlNote = null;
  }
}
