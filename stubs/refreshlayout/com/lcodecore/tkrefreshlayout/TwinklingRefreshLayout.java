/*
 * STAND-IN for TwinklingRefreshLayout, which no registry serves: pulling the list down past its
 * top refreshes, pulling it up past its end loads more, each calling the listener.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds the header and one scrolling list. A refresh or a load runs until it is finished.
 */
public class TwinklingRefreshLayout extends LinearLayout {

    private final int mTouchSlop;
    private View mHeader;
    private RefreshListenerAdapter mListener;
    private boolean mEnableRefresh = true;
    private boolean mAutoLoadMore;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setHeaderView(IHeaderView header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header.getView();
        mHeader.setVisibility(GONE);
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    /**
     * With auto load more, reaching the end of the list loads more without a pull.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
        View list = list();
        if (list != null) {
            list.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (mAutoLoadMore && y > oldY && !v.canScrollVertically(1)) {
                    loadMore();
                }
            });
        }
    }

    private View list() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void startRefresh() {
        if (!mRefreshing && mListener != null) {
            mRefreshing = true;
            if (mHeader != null) {
                mHeader.setVisibility(VISIBLE);
            }
            post(() -> mListener.onRefresh(this));
        }
    }

    /**
     * No footer is shown while more loads, unlike TwinklingRefreshLayout, which shows its bottom
     * view during a load.
     */
    private void loadMore() {
        if (!mLoading && !mRefreshing && mListener != null) {
            mLoading = true;
            mListener.onLoadMore(this);
        }
    }

    /**
     * The header disappears at once here, whereas TwinklingRefreshLayout animates it back up.
     */
    public void finishRefreshing() {
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        mLoading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            return false;
        }
        return pull(event.getY() - mDownY) != 0;
    }

    /**
     * A refresh or load starts only when the finger lifts, and the header stays hidden while
     * dragging, whereas TwinklingRefreshLayout stretches the header with the pull.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = pull(event.getY() - mDownY);
            if (direction > 0 && mEnableRefresh) {
                startRefresh();
            } else if (direction < 0) {
                loadMore();
            }
        }
        return true;
    }

    /**
     * 1 for a pull down at the list's top, -1 for a pull up at its end, else 0.
     */
    private int pull(float dy) {
        View list = list();
        if (dy > mTouchSlop && (list == null || !list.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -mTouchSlop && (list == null || !list.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }
}
