/*
 * ButterKnife view binding for AddCameraActivity. The constructor looks up every @BindView field
 * under the given root view and wires the add button to onViewClicked through a debouncing
 * listener. unbind nulls those fields, detaches the listener, and may be called only once.
 */
package com.elvilin.xun.mvp.ui.activity.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.widget.ToolBar;

public class AddCameraActivity_ViewBinding implements Unbinder {
  private AddCameraActivity target;

  /**
   * Kept so unbind can clear the click listener it set.
   */
  private View viewTvAddCamera;

  @UiThread
  public AddCameraActivity_ViewBinding(AddCameraActivity target) {
    // Defaults the root to the window's decor view, so the layout must already be set, as onCreate
    // does by calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCameraActivity_ViewBinding(final AddCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the message
    // names the field.
    target.mTvPhotoNumber = Utils.findRequiredViewAsType(source, R.id.tv_photo_number, "field 'mTvPhotoNumber'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mEtCameraNumber = Utils.findRequiredViewAsType(source, R.id.et_camera_number, "field 'mEtCameraNumber'", EditText.class);
    target.mEtCameraIp = Utils.findRequiredViewAsType(source, R.id.et_camera_ip, "field 'mEtCameraIp'", EditText.class);
    target.mEtCameraAddress = Utils.findRequiredViewAsType(source, R.id.et_camera_address, "field 'mEtCameraAddress'", EditText.class);
    target.mRcvPicture = Utils.findRequiredViewAsType(source, R.id.rcv_picture, "field 'mRcvPicture'", RecyclerView.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", EditText.class);
    target.mTvNumberInputNote = Utils.findRequiredViewAsType(source, R.id.tv_number_input_note, "field 'mTvNumberInputNote'", TextView.class);
    // Looked up as a plain View first because the same view fills a field and gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_add_camera, "field 'mTvAddCamera' and method 'onViewClicked'");
    target.mTvAddCamera = Utils.castView(view, R.id.tv_add_camera, "field 'mTvAddCamera'", TextView.class);
    viewTvAddCamera = view;
    // The debouncing listener drops rapid repeat taps, so one press starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'mLlSwitch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCameraActivity target = this.target;
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhotoNumber = null;
    target.mToolbar = null;
    target.mEtCameraNumber = null;
    target.mEtCameraIp = null;
    target.mEtCameraAddress = null;
    target.mRcvPicture = null;
    target.mEtNote = null;
    target.mTvNumberInputNote = null;
    target.mTvAddCamera = null;
    target.mLlSwitch = null;

    // Detaching the listener stops the view from holding the activity after unbinding.
    viewTvAddCamera.setOnClickListener(null);
    viewTvAddCamera = null;
  }
}
