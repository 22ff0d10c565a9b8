/*
 * Connects a ViewNoData to two hint text views and a picture view found by id under a source view;
 * unbind clears those three fields once, and a second call throws.
 */
package com.elvilin.xun.mvp.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class ViewNoData_ViewBinding implements Unbinder {
    private ViewNoData target;

    @UiThread
    public ViewNoData_ViewBinding(ViewNoData target) {
        // Uses the view itself as the root, so the ids must lie inside its own tree.
        this(target, target);
    }

    @UiThread
    public ViewNoData_ViewBinding(ViewNoData target, View source) {
        this.target = target;

        target.mTvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'mTvHint1'", TextView.class);
        target.mTvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'mTvHint2'", TextView.class);
        // Stored as a plain View, so any view type under this id is accepted.
        target.mViewPicture = Utils.findRequiredView(source, R.id.view_picture, "field 'mViewPicture'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewNoData target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHint1 = null;
        target.mTvHint2 = null;
        target.mViewPicture = null;
    }
}
