/*
 * Fills HomeDeviceFragment's toolbar field and attaches click handlers to three map controls, all
 * of which call onViewClicked, and undoes both on unbind. Each clicked view is held in a field so
 * unbind can remove its listener. The constructor fails if any required view is missing, and a
 * second unbind throws.
 */
package com.elvilin.xun.mvp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.widget.ToolBar;

public class HomeDeviceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind; that null is what the guard in unbind checks.
     */
    private HomeDeviceFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View viewLlLocation;
    private View viewBtnZoomIncrease;
    private View viewBtnZoomReduce;

    @UiThread
    public HomeDeviceFragment_ViewBinding(final HomeDeviceFragment target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", ToolBar.class);
        viewLlLocation = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeated clicks before they reach the fragment.
        viewLlLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on so one method can branch on its id.
                target.onViewClicked(clickedView);
            }
        });
        viewBtnZoomIncrease = Utils.findRequiredView(source, R.id.btn_zoom_increase, "method 'onViewClicked'");
        viewBtnZoomIncrease.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewBtnZoomReduce = Utils.findRequiredView(source, R.id.btn_zoom_reduce, "method 'onViewClicked'");
        viewBtnZoomReduce.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDeviceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field lets the fragment's view references go.
        target.mToolBar = null;

        // Removing the listener stops the view from holding the fragment through the anonymous
        // class.
        viewLlLocation.setOnClickListener(null);
        viewLlLocation = null;
        viewBtnZoomIncrease.setOnClickListener(null);
        viewBtnZoomIncrease = null;
        viewBtnZoomReduce.setOnClickListener(null);
        viewBtnZoomReduce = null;
    }
}
