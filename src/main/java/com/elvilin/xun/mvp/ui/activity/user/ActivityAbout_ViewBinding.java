/*
 * Binds ActivityAbout's app-name TextView into its field and makes a click on the title back
 * button call the activity's no-argument onViewClicked, then clears both in unbind(). The back
 * button has no field in the activity, so viewIvTitleBack is the only reference kept to it.
 */
package com.elvilin.xun.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class ActivityAbout_ViewBinding implements Unbinder {
  private ActivityAbout target;

  @UiThread
  public ActivityAbout_ViewBinding(ActivityAbout target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAbout_ViewBinding(final ActivityAbout target, View source) {
    this.target = target;

    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
    viewIvTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on, since this onViewClicked takes no argument and only
        // the back button reaches it.
        target.onViewClicked();
      }
    });
  }

  private View viewIvTitleBack;

  @Override
  @CallSuper
  public void unbind() {
    ActivityAbout target = this.target;
    // Throws on a second unbind(), since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAppName = null;

    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
  }
}
