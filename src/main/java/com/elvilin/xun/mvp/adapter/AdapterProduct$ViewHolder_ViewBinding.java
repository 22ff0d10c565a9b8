/*
 * Connects each view field of an AdapterProduct.ViewHolder to the view with the matching id inside
 * a row's layout, and clears those fields again. The constructor looks up every id under source
 * and casts it to the field's type. unbind drops the holder reference first and then nulls each
 * field, so it can run only once per binding.
 */
package com.elvilin.xun.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class AdapterProduct$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private AdapterProduct.ViewHolder target;

  @UiThread
  public AdapterProduct$ViewHolder_ViewBinding(AdapterProduct.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // message names the field. Both row layouts that AdapterProduct inflates must therefore hold
    // every id listed here.
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'tvOrgPrice'", TextView.class);
    target.tvPriceDay = Utils.findRequiredViewAsType(source, R.id.tv_price_day, "field 'tvPriceDay'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root_product, "field 'rlRoot'", RelativeLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", ImageView.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterProduct.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the holder counts as unbound even while they are being reset.
    this.target = null;

    target.tvDiscount = null;
    target.tvProductName = null;
    target.tvUnit = null;
    target.tvCurrentPrice = null;
    target.tvOrgPrice = null;
    target.tvPriceDay = null;
    target.rlRoot = null;
    target.tvTag = null;
    target.tv_count_down = null;
    target.itemLayout = null;
  }
}
