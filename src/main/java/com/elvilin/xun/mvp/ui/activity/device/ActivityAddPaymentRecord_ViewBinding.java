/*
 * Links ActivityAddPaymentRecord's view fields to views found by id under a root view, and sends
 * clicks on the type, start, end and submit views to onViewClicked. The one-argument constructor
 * searches the whole window, so the activity's layout must already be set; onCreate calls bind
 * right after setContentView. unbind clears every field and removes the four click listeners, and
 * a second call throws.
 */
package com.elvilin.xun.mvp.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class ActivityAddPaymentRecord_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private ActivityAddPaymentRecord target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View viewTvPaymentType;

  private View viewTvPaymentStart;

  private View viewTvPaymentEnd;

  private View viewBtnOperation;

  @UiThread
  public ActivityAddPaymentRecord_ViewBinding(ActivityAddPaymentRecord target) {
    // The decor view is used as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAddPaymentRecord_ViewBinding(final ActivityAddPaymentRecord target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with this description when the id is missing from the layout;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_payment_type, "field 'mTvPaymentType' and method 'onViewClicked'");
    target.mTvPaymentType = Utils.castView(view, R.id.tv_payment_type, "field 'mTvPaymentType'", TextView.class);
    viewTvPaymentType = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, which forwards the
    // view to onViewClicked so its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Combines the lookup and the type check for views that get no click handler.
    target.mEtUsage = Utils.findRequiredViewAsType(source, R.id.et_usage, "field 'mEtUsage'", EditText.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_payment_start, "field 'mTvPaymentStart' and method 'onViewClicked'");
    target.mTvPaymentStart = Utils.castView(view, R.id.tv_payment_start, "field 'mTvPaymentStart'", TextView.class);
    viewTvPaymentStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment_end, "field 'mTvPaymentEnd' and method 'onViewClicked'");
    target.mTvPaymentEnd = Utils.castView(view, R.id.tv_payment_end, "field 'mTvPaymentEnd'", TextView.class);
    viewTvPaymentEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPayer = Utils.findRequiredViewAsType(source, R.id.et_payer, "field 'mEtPayer'", EditText.class);
    target.mEtPayerTel = Utils.findRequiredViewAsType(source, R.id.et_payer_tel, "field 'mEtPayerTel'", EditText.class);
    target.mRcvPicture = Utils.findRequiredViewAsType(source, R.id.rcv_picture, "field 'mRcvPicture'", RecyclerView.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", EditText.class);
    target.mTvNumberInputNote = Utils.findRequiredViewAsType(source, R.id.tv_number_input_note, "field 'mTvNumberInputNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'mBtnOperation' and method 'onViewClicked'");
    target.mBtnOperation = Utils.castView(view, R.id.btn_operation, "field 'mBtnOperation'", Button.class);
    viewBtnOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mTvRelatePictures = Utils.findRequiredViewAsType(source, R.id.tv_relate_pictures, "field 'mTvRelatePictures'", TextView.class);
    target.mEtAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'mEtAccountNumber'", EditText.class);
    target.mEtPropertyDept = Utils.findRequiredViewAsType(source, R.id.et_property_dept, "field 'mEtPropertyDept'", EditText.class);
    target.mRlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'mRlBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAddPaymentRecord target = this.target;
    // Guards against running the clean-up twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the activity once this call returns.
    this.target = null;

    target.mTvPaymentType = null;
    target.mEtUsage = null;
    target.mEtMoney = null;
    target.mTvPaymentStart = null;
    target.mTvPaymentEnd = null;
    target.mEtPayer = null;
    target.mEtPayerTel = null;
    target.mRcvPicture = null;
    target.mEtNote = null;
    target.mTvNumberInputNote = null;
    target.mBtnOperation = null;
    target.mScrollView = null;
    target.mTvRelatePictures = null;
    target.mEtAccountNumber = null;
    target.mEtPropertyDept = null;
    target.mRlBtn = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewTvPaymentType.setOnClickListener(null);
    viewTvPaymentType = null;
    viewTvPaymentStart.setOnClickListener(null);
    viewTvPaymentStart = null;
    viewTvPaymentEnd.setOnClickListener(null);
    viewTvPaymentEnd = null;
    viewBtnOperation.setOnClickListener(null);
    viewBtnOperation = null;
  }
}
