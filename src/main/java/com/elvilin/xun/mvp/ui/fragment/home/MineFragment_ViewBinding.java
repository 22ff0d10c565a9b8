/*
 * Binds MineFragment's five profile views and wires five clickable views to its onViewClicked,
 * then undoes all of it in unbind. Each clickable view is kept in its own field so unbind can
 * remove its listener. The listeners are ButterKnife DebouncingOnClickListener instances, which
 * drop a repeat click until the main thread has posted back after the first. unbind works once: it
 * nulls target and throws IllegalStateException on a second call.
 */
package com.elvilin.xun.mvp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.ui.RectImageView;
import com.elvilin.xun.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These five view fields exist only so unbind can detach the click listeners.
   */
  private View viewRlClearCache;

  private View viewRlCheckUpdate;

  private View viewRlModifyPwd;

  private View viewRlAboutUs;

  private View viewBtnLoginOut;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // view is reused as scratch for each clickable lookup.
    View view;
    target.mRivPortrait = Utils.findRequiredViewAsType(source, R.id.riv_portrait, "field 'mRivPortrait'", RectImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    // The description names the method, so a missing id is reported against onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    viewRlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each of the five listeners forwards the clicked view, and onViewClicked switches on its
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onViewClicked'");
    viewRlCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "method 'onViewClicked'");
    viewRlModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onViewClicked'");
    viewBtnLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Profile fields are cleared before the click views are detached.
    target.mRivPortrait = null;
    target.mTvName = null;
    target.mTvTel = null;
    target.mTvArea = null;
    target.mTvCacheSize = null;

    // Removing each listener stops the view from holding the anonymous listener and, through it,
    // the fragment.
    viewRlClearCache.setOnClickListener(null);
    viewRlClearCache = null;
    viewRlCheckUpdate.setOnClickListener(null);
    viewRlCheckUpdate = null;
    viewRlModifyPwd.setOnClickListener(null);
    viewRlModifyPwd = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewBtnLoginOut.setOnClickListener(null);
    viewBtnLoginOut = null;
  }
}
