/*
 * Wires three clickable views in the ActivityDevicePosition layout so that a click on any of them
 * calls target.onViewClicked with the clicked view. The constructor looks up each view by id,
 * keeps a reference to it and attaches a DebouncingOnClickListener. unbind later removes those
 * listeners and drops the references, so it can only run once, after construction.
 */
package com.elvilin.xun.mvp.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class ActivityDevicePosition_ViewBinding implements Unbinder {
  private ActivityDevicePosition target;

  private View viewLlLocation;

  private View viewBtnZoomIncrease;

  private View viewBtnZoomReduce;

  @UiThread
  public ActivityDevicePosition_ViewBinding(ActivityDevicePosition target) {
    // This form binds against the activity's window decor view, so setContentView must already
    // have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDevicePosition_ViewBinding(final ActivityDevicePosition target, View source) {
    this.target = target;

    View view;
    // The description string names only the bound method, and only for the error raised when the
    // id is missing from source.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom_increase, "method 'onViewClicked'");
    viewBtnZoomIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom_reduce, "method 'onViewClicked'");
    viewBtnZoomReduce = view;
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
    // A second call throws instead of silently passing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, each of which
    // captures target.
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewBtnZoomIncrease.setOnClickListener(null);
    viewBtnZoomIncrease = null;
    viewBtnZoomReduce.setOnClickListener(null);
    viewBtnZoomReduce = null;
  }
}
