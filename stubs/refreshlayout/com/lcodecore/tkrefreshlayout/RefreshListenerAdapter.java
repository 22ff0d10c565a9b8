/*
 * STAND-IN for TwinklingRefreshLayout, which no registry serves: pulling the list down past its
 * top refreshes, pulling it up past its end loads more, each calling the listener.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
