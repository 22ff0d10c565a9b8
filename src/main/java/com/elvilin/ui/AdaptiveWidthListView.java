package com.elvilin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView as wide as its widest row, for drop-down menus.
 */
public class AdaptiveWidthListView extends ListView {

    public AdaptiveWidthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        ListAdapter adapter = getAdapter();
        if (adapter != null) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, this);
                row.measure(unspecified, unspecified);
                width = Math.max(width, row.getMeasuredWidth());
            }
        }
        super.onMeasure(width > 0 ? MeasureSpec.makeMeasureSpec(width + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY)
                : widthMeasureSpec, heightMeasureSpec);
    }
}
