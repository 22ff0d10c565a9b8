/*
 * Wires the ten views of an AdapterFriend.ViewHolder from the row view passed in into its fields,
 * and unbind() sets all of them back to null. Lookups happen once, in the constructor, and
 * unbind() is valid only once.
 */
package com.elvilin.xun.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class AdapterFriend$ViewHolder_ViewBinding implements Unbinder {
  private AdapterFriend.ViewHolder target;

  @UiThread
  public AdapterFriend$ViewHolder_ViewBinding(AdapterFriend.ViewHolder target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing from source or, for typed lookups, the view is of
    // another class; the quoted name appears only in that error.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.userRemark = Utils.findRequiredViewAsType(source, R.id.userRemark, "field 'userRemark'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // This one is held as a plain View, so no type check is made for it.
    target.idItemMyLoveLine = Utils.findRequiredView(source, R.id.id_item_my_love_line, "field 'idItemMyLoveLine'");
    target.idItemMyLoveLocationIcon = Utils.findRequiredViewAsType(source, R.id.id_item_my_love_location_icon, "field 'idItemMyLoveLocationIcon'", ImageView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.userAddress, "field 'userAddress'", TextView.class);
    target.ivItemSettings = Utils.findRequiredViewAsType(source, R.id.iv_item_settings, "field 'ivItemSettings'", ImageView.class);
    target.rlItemSettings = Utils.findRequiredViewAsType(source, R.id.rl_item_settings, "field 'rlItemSettings'", RelativeLayout.class);
    target.ivItemTracks = Utils.findRequiredViewAsType(source, R.id.iv_item_tracks, "field 'ivItemTracks'", ImageView.class);
    target.rlItemTracks = Utils.findRequiredViewAsType(source, R.id.rl_item_tracks, "field 'rlItemTracks'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterFriend.ViewHolder target = this.target;
    // Calling unbind() twice fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as released; the fields below are reached through the
    // local copy.
    this.target = null;

    target.userImg = null;
    target.userRemark = null;
    target.tvTime = null;
    target.idItemMyLoveLine = null;
    target.idItemMyLoveLocationIcon = null;
    target.userAddress = null;
    target.ivItemSettings = null;
    target.rlItemSettings = null;
    target.ivItemTracks = null;
    target.rlItemTracks = null;
  }
}
