/*
 * Looks up the eleven views of the payment detail layout and assigns them to
 * ActivityPaymentDetail's fields: ten TextViews and one RecyclerView. Each lookup is by id with a
 * type check, so a missing id or a view of the wrong class stops binding with an exception that
 * names the field. unbind reverses this by nulling the same fields, and it can be called only
 * once.
 */
package com.elvilin.xun.mvp.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class ActivityPaymentDetail_ViewBinding implements Unbinder {
  private ActivityPaymentDetail target;

  @UiThread
  public ActivityPaymentDetail_ViewBinding(ActivityPaymentDetail target) {
    // Binds against the decor view, which holds the layout's views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPaymentDetail_ViewBinding(ActivityPaymentDetail target, View source) {
    this.target = target;

    // The activity's fields are package-private, so this class, in the same package, can assign
    // them directly.
    target.mTvPropertyDept = Utils.findRequiredViewAsType(source, R.id.tv_property_dept, "field 'mTvPropertyDept'", TextView.class);
    target.mTvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'mTvPaymentType'", TextView.class);
    target.mTvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'mTvAccountNumber'", TextView.class);
    target.mTvUsage = Utils.findRequiredViewAsType(source, R.id.tv_usage, "field 'mTvUsage'", TextView.class);
    target.mTvPaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_payment_money, "field 'mTvPaymentMoney'", TextView.class);
    target.mTvPaymentStart = Utils.findRequiredViewAsType(source, R.id.tv_payment_start, "field 'mTvPaymentStart'", TextView.class);
    target.mTvPaymentEnd = Utils.findRequiredViewAsType(source, R.id.tv_payment_end, "field 'mTvPaymentEnd'", TextView.class);
    target.mTvPayer = Utils.findRequiredViewAsType(source, R.id.tv_payer, "field 'mTvPayer'", TextView.class);
    target.mTvPayerTel = Utils.findRequiredViewAsType(source, R.id.tv_payer_tel, "field 'mTvPayerTel'", TextView.class);
    target.mRcvPicture = Utils.findRequiredViewAsType(source, R.id.rcv_picture, "field 'mRcvPicture'", RecyclerView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null, which marks the
    // binder as spent for any later call.
    ActivityPaymentDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; code that touches them
    // after unbind sees null.
    target.mTvPropertyDept = null;
    target.mTvPaymentType = null;
    target.mTvAccountNumber = null;
    target.mTvUsage = null;
    target.mTvPaymentMoney = null;
    target.mTvPaymentStart = null;
    target.mTvPaymentEnd = null;
    target.mTvPayer = null;
    target.mTvPayerTel = null;
    target.mRcvPicture = null;
    target.mTvNote = null;
  }
}
