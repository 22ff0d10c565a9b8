/*
 * Connects a ToolBar to the views of its layout. The constructor looks up each view by id under a
 * source view and stores it in the matching ToolBar field. Four clickable containers and text
 * views also get a debounced listener that forwards to the toolbar's onViewClicked. Those four are
 * held here as well, so unbind can detach their listeners after it has nulled the toolbar's
 * fields; unbind may run only once.
 */
package com.elvilin.xun.mvp.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class ToolBar_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as its already-cleared marker, so
     * a second call throws.
     */
    private ToolBar target;

    /**
     * Kept apart from the toolbar's own fields so unbind can still reach these four views to
     * remove their click listeners.
     */
    private View viewRlFunctionRight;
    private View viewRlFunctionRight1;
    private View viewRlFunctionLeft;
    private View viewTvRightFunction;

    @UiThread
    public ToolBar_ViewBinding(ToolBar target) {
        // Binds against the toolbar itself, so every id below must be found within the toolbar's
        // own view tree.
        this(target, target);
    }

    @UiThread
    public ToolBar_ViewBinding(final ToolBar target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // missing or has the wrong type, so a layout change that drops or retypes one of these
        // views fails here, at construction.
        target.mIvFunctionLeft = Utils.findRequiredViewAsType(source, R.id.iv_function_left, "field 'mIvFunctionLeft'", ImageView.class);
        target.mTvFunctionLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_function_left_num, "field 'mTvFunctionLeftNum'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvTitle'", TextView.class);
        target.mIvFunctionRight = Utils.findRequiredViewAsType(source, R.id.iv_function_right, "field 'mIvFunctionRight'", ImageView.class);
        target.mIvFunctionRight1 = Utils.findRequiredViewAsType(source, R.id.iv_function_right1, "field 'mIvFunctionRight1'", ImageView.class);
        // The view is looked up once, then cast into the field, cached for unbind and given a
        // listener; the quoted text names both the field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.rl_function_right, "field 'mRlFunctionRight' and method 'onViewClicked'");
        target.mRlFunctionRight = Utils.castView(view, R.id.rl_function_right, "field 'mRlFunctionRight'", RelativeLayout.class);
        viewRlFunctionRight = view;
        // ButterKnife's debouncing listener drops further clicks that arrive before the current
        // one is handled and reset, so a double tap calls onViewClicked once; all four listeners
        // share that method, which must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_function_right1, "field 'mRlFunctionRight1' and method 'onViewClicked'");
        target.mRlFunctionRight1 = Utils.castView(view, R.id.rl_function_right1, "field 'mRlFunctionRight1'", RelativeLayout.class);
        viewRlFunctionRight1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_function_left, "field 'mRlFunctionLeft' and method 'onViewClicked'");
        target.mRlFunctionLeft = Utils.castView(view, R.id.rl_function_left, "field 'mRlFunctionLeft'", RelativeLayout.class);
        viewRlFunctionLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_function, "field 'mTvRightFunction' and method 'onViewClicked'");
        target.mTvRightFunction = Utils.castView(view, R.id.tv_right_function, "field 'mTvRightFunction'", TextView.class);
        viewTvRightFunction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rl_header_root, "field 'mRlHeaderRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so even an exception further on leaves the binding
        // marked as cleared.
        this.target = null;

        target.mIvFunctionLeft = null;
        target.mTvFunctionLeftNum = null;
        target.mTvTitle = null;
        target.mIvFunctionRight = null;
        target.mIvFunctionRight1 = null;
        target.mRlFunctionRight = null;
        target.mRlFunctionRight1 = null;
        target.mRlFunctionLeft = null;
        target.mTvRightFunction = null;
        target.mRlHeaderRoot = null;

        // Removing the listeners drops the anonymous instances, each of which holds the toolbar.
        viewRlFunctionRight.setOnClickListener(null);
        viewRlFunctionRight = null;
        viewRlFunctionRight1.setOnClickListener(null);
        viewRlFunctionRight1 = null;
        viewRlFunctionLeft.setOnClickListener(null);
        viewRlFunctionLeft = null;
        viewTvRightFunction.setOnClickListener(null);
        viewTvRightFunction = null;
    }
}
