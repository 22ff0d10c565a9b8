/*
 * Connects ActivityLogin's annotated fields and click handlers to its layout views. The
 * constructor finds each view by id, fails at once if one is missing or of the wrong type, stores
 * it on the activity and attaches click listeners that call the matching activity method. It keeps
 * its own references to the clickable views so that unbind can remove their listeners and clear
 * both sides. A second unbind throws.
 */
package com.elvilin.xun.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class ActivityLogin_ViewBinding implements Unbinder {
  private ActivityLogin target;

  private View viewBtnSend;

  private View viewBtnLogin;

  private View viewIdLoginBack;

  private View viewIvLogo;

  private View viewIdLoginAgreementUserText;

  private View viewIdLoginAgreementPayText;

  @UiThread
  public ActivityLogin_ViewBinding(ActivityLogin target) {
    // Searches the window's decor view, so it must be called after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLogin_ViewBinding(final ActivityLogin target, View source) {
    this.target = target;

    View view;
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // btnSend is looked up once and used both as the stored field and as the click source.
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", TextView.class);
    viewBtnSend = view;
    // Each handler is wrapped in DebouncingOnClickListener, which ignores repeat clicks until the
    // main thread has processed the first. btnSend calls the no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // btn_login and iv_logo both call the View overload of onViewClicked, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_back, "field 'idLoginBack' and method 'onBackClicked'");
    target.idLoginBack = Utils.castView(view, R.id.id_login_back, "field 'idLoginBack'", ImageView.class);
    viewIdLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // cbAgree gets no listener here. Its checked state is read only when send is clicked.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    // iv_logo has no field on the activity, only a handler, so unbind only removes its listener.
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'onViewClicked'");
    viewIvLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_agreement_user_text, "method 'clickUserAgreement'");
    viewIdLoginAgreementUserText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_agreement_pay_text, "method 'clickPayAgreement'");
    viewIdLoginAgreementPayText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLogin target = this.target;
    // Clearing target first makes a second unbind fail instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views that outlive the binding.
    target.mEtUsername = null;
    target.mIvDelete = null;
    target.mEtCode = null;
    target.btnSend = null;
    target.btnLogin = null;
    target.idLoginBack = null;
    target.cbAgree = null;

    // Removing each listener breaks the view's link to its wrapper, which holds the activity.
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewIdLoginBack.setOnClickListener(null);
    viewIdLoginBack = null;
    viewIvLogo.setOnClickListener(null);
    viewIvLogo = null;
    viewIdLoginAgreementUserText.setOnClickListener(null);
    viewIdLoginAgreementUserText = null;
    viewIdLoginAgreementPayText.setOnClickListener(null);
    viewIdLoginAgreementPayText = null;
  }
}
