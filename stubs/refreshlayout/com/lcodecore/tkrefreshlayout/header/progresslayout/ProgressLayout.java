/*
 * STAND-IN for TwinklingRefreshLayout, which no registry serves: pulling the list down past its
 * top refreshes, pulling it up past its end loads more, each calling the listener.
 */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * A spinner in the scheme's first colour.
 */
public class ProgressLayout extends FrameLayout implements IHeaderView {

    private final ProgressBar mProgress;

    public ProgressLayout(Context context) {
        super(context);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            mProgress.getIndeterminateDrawable().setColorFilter(colors[0], PorterDuff.Mode.SRC_IN);
        }
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        setColorSchemeColors(colors);
    }

    @Override
    public View getView() {
        return this;
    }
}
