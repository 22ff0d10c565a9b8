/*
 * Connects the views declared in AdapterPayType.ViewHolder to the views of the inflated
 * payment-method row. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's name. The constructor assigns each of the four views, and unbind sets them back to
 * null.
 */
package com.elvilin.xun.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class AdapterPayType$ViewHolder_ViewBinding implements Unbinder {
  private AdapterPayType.ViewHolder target;

  @UiThread
  public AdapterPayType$ViewHolder_ViewBinding(AdapterPayType.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, when the row is created.
    target.imgPayWay = Utils.findRequiredViewAsType(source, R.id.imgPayWay, "field 'imgPayWay'", ImageView.class);
    target.tvPayWayName = Utils.findRequiredViewAsType(source, R.id.tvPayWayName, "field 'tvPayWayName'", TextView.class);
    target.cbPayWay = Utils.findRequiredViewAsType(source, R.id.cbPayWay, "field 'cbPayWay'", CheckBox.class);
    // rlRoot has to be a LinearLayout, because the field is declared with that type, even though
    // its id starts with "rl".
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterPayType.ViewHolder target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPayWay = null;
    target.tvPayWayName = null;
    target.cbPayWay = null;
    target.rlRoot = null;
  }
}
