/*
 * Connects the views declared in AdapterMsg.ViewHolder to the views of the inflated row.
 * ButterKnife.bind in the holder's constructor finds and creates this class by the holder's name.
 * The constructor looks up each view id and assigns it to the matching field, and unbind sets
 * those fields back to null.
 */
package com.elvilin.xun.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class AdapterMsg$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get assigned; unbind sets this to null, and that marks the binding as
   * released.
   */
  private AdapterMsg.ViewHolder target;

  @UiThread
  public AdapterMsg$ViewHolder_ViewBinding(AdapterMsg.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or if the view has a
    // different type, so a layout change fails when the row is created and not later in use.
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.idItemMyLoveLine = Utils.findRequiredView(source, R.id.id_item_my_love_line, "field 'idItemMyLoveLine'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // The field name and the layout id differ here: tvConfirm is the view whose id is tvAccept.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterMsg.ViewHolder target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    target.user = null;
    target.ivTime = null;
    target.tvTime = null;
    target.idItemMyLoveLine = null;
    target.tvCancel = null;
    target.tvStatus = null;
    target.tvConfirm = null;
  }
}
