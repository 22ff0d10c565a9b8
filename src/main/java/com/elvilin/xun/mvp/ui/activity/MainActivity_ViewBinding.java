/*
 * Wires a MainActivity to its layout: fifteen view fields are looked up by id and cast to their
 * declared types, and fifteen clickable views share one debouncing listener that forwards the
 * clicked view to the activity's onViewClicked. The binding keeps its own references to the
 * clickable views so that unbind can detach their listeners, and unbind then clears every field it
 * set on the activity. Three ids, tv_unlock, rlLogout and rl_destory_account, are bound as fields
 * and also wired for clicks.
 */
package com.elvilin.xun.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.elvilin.xun.R;

/**
 * Binds MainActivity's map, drawer, account texts, my card and friend strip, and routes its
 * buttons to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;
  /**
   * Kept only so unbind can remove the click listener from each of these views.
   */
  private View viewIvMainAdd;
  private View viewIvMainUser;
  private View viewRlUserTerm;
  private View viewRlPrivacy;
  private View viewRlQuestion;
  private View viewRlShare;
  private View viewRlLogout;
  private View viewTvUnlock;
  private View viewRlDestoryAccount;
  private View viewRlAboutUs;
  private View viewIvMapMylocation;
  private View viewLlAddFriend;
  private View viewLlLogin;
  private View viewIvPlus;
  private View viewIvMinus;

  /**
   * Searches the whole window by starting at the decor view, so the activity's content must
   * already be set.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.textureMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'textureMapView'", TextureMapView.class);
    target.tvUnlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field 'tvUnlock'", TextView.class);
    target.tvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_vipdate, "field 'tvVipDate'", TextView.class);
    target.tv_User = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_User'", TextView.class);
    target.rlDestoryAccount = Utils.findRequiredViewAsType(source, R.id.rl_destory_account, "field 'rlDestoryAccount'", LinearLayout.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rlLogout, "field 'rlLogout'", LinearLayout.class);
    target.mainDrawer = Utils.findRequiredViewAsType(source, R.id.main_drawer, "field 'mainDrawer'", DrawerLayout.class);
    target.viewDot = Utils.findRequiredViewAsType(source, R.id.iv_new_state, "field 'viewDot'", ImageView.class);
    target.llMyCard = Utils.findRequiredViewAsType(source, R.id.ll_my_card, "field 'llMyCard'", LinearLayout.class);
    target.userRemark = Utils.findRequiredViewAsType(source, R.id.userRemark, "field 'userRemark'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.userAddress, "field 'userAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rlItemTracks = Utils.findRequiredViewAsType(source, R.id.rl_item_tracks, "field 'rlItemTracks'", RelativeLayout.class);
    target.rlItemSettings = Utils.findRequiredViewAsType(source, R.id.rl_item_settings, "field 'rlItemSettings'", RelativeLayout.class);
    target.rcFriend = Utils.findRequiredViewAsType(source, R.id.rc_friend, "field 'rcFriend'", RecyclerView.class);
    // Reused as a scratch reference for each clickable view in turn.
    View view;
    // One listener instance serves all fifteen views; as a debouncing listener it drops a click
    // that comes right after another instead of delivering it.
    DebouncingOnClickListener onViewClicked = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The activity receives the view itself, so it must tell the buttons apart by view id.
        target.onViewClicked(clicked);
      }
    };
    // Unlike the field lookups, this one checks no type, since only setOnClickListener is called
    // on the result.
    view = Utils.findRequiredView(source, R.id.iv_main_add, "method 'onViewClicked'");
    viewIvMainAdd = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.iv_main_user, "method 'onViewClicked'");
    viewIvMainUser = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rlUserTerm, "method 'onViewClicked'");
    viewRlUserTerm = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rlPrivacy, "method 'onViewClicked'");
    viewRlPrivacy = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rlQuestion, "method 'onViewClicked'");
    viewRlQuestion = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rlShare, "method 'onViewClicked'");
    viewRlShare = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rlLogout, "method 'onViewClicked'");
    viewRlLogout = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.tv_unlock, "method 'onViewClicked'");
    viewTvUnlock = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rl_destory_account, "method 'onViewClicked'");
    viewRlDestoryAccount = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    viewRlAboutUs = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.iv_map_mylocation, "method 'onViewClicked'");
    viewIvMapMylocation = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.ll_add_friend, "method 'onViewClicked'");
    viewLlAddFriend = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onViewClicked'");
    viewLlLogin = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onViewClicked'");
    viewIvPlus = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onViewClicked'");
    viewIvMinus = view;
    view.setOnClickListener(onViewClicked);
  }

  /**
   * Nulls the activity's view fields and detaches every listener set in the constructor, and may
   * run only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its own hold on the activity.
    this.target = null;

    // After this the activity holds none of these views.
    target.textureMapView = null;
    target.tvUnlock = null;
    target.tvVipDate = null;
    target.tv_User = null;
    target.rlDestoryAccount = null;
    target.rlLogout = null;
    target.mainDrawer = null;
    target.viewDot = null;
    target.llMyCard = null;
    target.userRemark = null;
    target.userAddress = null;
    target.tvTime = null;
    target.rlItemTracks = null;
    target.rlItemSettings = null;
    target.rcFriend = null;

    // The shared listener captured the activity, so each view keeps the activity reachable until
    // its listener is removed.
    viewIvMainAdd.setOnClickListener(null);
    viewIvMainAdd = null;
    viewIvMainUser.setOnClickListener(null);
    viewIvMainUser = null;
    viewRlUserTerm.setOnClickListener(null);
    viewRlUserTerm = null;
    viewRlPrivacy.setOnClickListener(null);
    viewRlPrivacy = null;
    viewRlQuestion.setOnClickListener(null);
    viewRlQuestion = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewRlLogout.setOnClickListener(null);
    viewRlLogout = null;
    viewTvUnlock.setOnClickListener(null);
    viewTvUnlock = null;
    viewRlDestoryAccount.setOnClickListener(null);
    viewRlDestoryAccount = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewIvMapMylocation.setOnClickListener(null);
    viewIvMapMylocation = null;
    viewLlAddFriend.setOnClickListener(null);
    viewLlAddFriend = null;
    viewLlLogin.setOnClickListener(null);
    viewLlLogin = null;
    viewIvPlus.setOnClickListener(null);
    viewIvPlus = null;
    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
  }
}
