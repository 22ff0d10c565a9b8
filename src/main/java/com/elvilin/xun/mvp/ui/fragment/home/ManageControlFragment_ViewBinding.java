/*
 * Connects ManageControlFragment's view fields to the views in the inflated layout and clears them
 * again on unbind. The constructor looks up each id in source and casts the view to the field's
 * type. unbind works once: it nulls target first, and a second call throws IllegalStateException.
 */
package com.elvilin.xun.mvp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.widget.ToolBar;
import com.elvilin.xun.mvp.ui.widget.ViewCitySelect;

public class ManageControlFragment_ViewBinding implements Unbinder {
  private ManageControlFragment target;

  @UiThread
  public ManageControlFragment_ViewBinding(ManageControlFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mVcsSelected = Utils.findRequiredViewAsType(source, R.id.vcs_selected, "field 'mVcsSelected'", ViewCitySelect.class);
    target.mVcsArea = Utils.findRequiredViewAsType(source, R.id.vcs_area, "field 'mVcsArea'", ViewCitySelect.class);
    target.mVcsCity = Utils.findRequiredViewAsType(source, R.id.vcs_city, "field 'mVcsCity'", ViewCitySelect.class);
    target.mRlCurCity = Utils.findRequiredViewAsType(source, R.id.rl_current_city, "field 'mRlCurCity'", RelativeLayout.class);
    target.mTvCurCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mTvCurCity'", TextView.class);
    target.mTvFolder = Utils.findRequiredViewAsType(source, R.id.tv_folder, "field 'mTvFolder'", TextView.class);
    // mVDivider is a plain View, so no cast is needed.
    target.mVDivider = Utils.findRequiredView(source, R.id.view_divide, "field 'mVDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be released while the fragment object
    // lives on.
    target.mToolbar = null;
    target.mVcsSelected = null;
    target.mVcsArea = null;
    target.mVcsCity = null;
    target.mRlCurCity = null;
    target.mTvCurCity = null;
    target.mTvFolder = null;
    target.mVDivider = null;
  }
}
