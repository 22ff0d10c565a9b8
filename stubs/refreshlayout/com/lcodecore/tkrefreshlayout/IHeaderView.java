/*
 * STAND-IN for TwinklingRefreshLayout, which no registry serves: pulling the list down past its
 * top refreshes, pulling it up past its end loads more, each calling the listener.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * What shows above the list while it refreshes.
 */
public interface IHeaderView {
    View getView();
}
