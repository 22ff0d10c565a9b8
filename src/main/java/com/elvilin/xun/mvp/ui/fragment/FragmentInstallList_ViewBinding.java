/*
 * Fills FragmentInstallList's three view fields from the inflated layout and clears them again on
 * unbind. The constructor fails at once if a view is missing or has the wrong type, and unbind can
 * be called only once.
 */
package com.elvilin.xun.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.widget.ViewNoData;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FragmentInstallList_ViewBinding implements Unbinder {
    private FragmentInstallList target;

    @UiThread
    public FragmentInstallList_ViewBinding(FragmentInstallList target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when the id is absent or
        // the view type does not match.
        target.mRcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'mRcvContent'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mViewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'mViewNoData'", ViewNoData.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentInstallList target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcvContent = null;
        target.mRefreshLayout = null;
        target.mViewNoData = null;
    }
}
