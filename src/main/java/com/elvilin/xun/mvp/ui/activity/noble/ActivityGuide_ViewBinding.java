/*
 * Fills ActivityGuide's mViewPager from a view tree and clears it again on unbind. The
 * one-argument constructor searches the activity's window decor view, so setContentView must have
 * run first. findRequiredViewAsType needs view_pager to exist and be a ViewPager. unbind works
 * once; a second call throws because target is already null.
 */
package com.elvilin.xun.mvp.ui.activity.noble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class ActivityGuide_ViewBinding implements Unbinder {
  private ActivityGuide target;

  @UiThread
  public ActivityGuide_ViewBinding(ActivityGuide target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGuide_ViewBinding(ActivityGuide target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGuide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
