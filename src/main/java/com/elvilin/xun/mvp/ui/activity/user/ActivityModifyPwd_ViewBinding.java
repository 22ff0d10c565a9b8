/*
 * Binds ActivityModifyPwd's old, new and confirm password fields by id. Save-button clicks go to
 * the activity's no-argument onViewClicked. unbind removes that listener, clears the fields and
 * throws if called a second time.
 */
package com.elvilin.xun.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class ActivityModifyPwd_ViewBinding implements Unbinder {
  private ActivityModifyPwd target;

  private View viewBtnPwdSave;

  @UiThread
  public ActivityModifyPwd_ViewBinding(ActivityModifyPwd target) {
    // Looks views up in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityModifyPwd_ViewBinding(final ActivityModifyPwd target, View source) {
    this.target = target;

    View view;
    target.mEtOld = Utils.findRequiredViewAsType(source, R.id.et_pwd_old, "field 'mEtOld'", EditText.class);
    target.mEtNew = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'mEtNew'", EditText.class);
    target.mEtConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'mEtConfirm'", EditText.class);
    // The save button has no field, only a click handler, so only this listener reference is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_pwd_save, "method 'onViewClicked'");
    viewBtnPwdSave = view;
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
    ActivityModifyPwd target = this.target;
    // target is cleared before cleanup, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOld = null;
    target.mEtNew = null;
    target.mEtConfirm = null;

    viewBtnPwdSave.setOnClickListener(null);
    viewBtnPwdSave = null;
  }
}
