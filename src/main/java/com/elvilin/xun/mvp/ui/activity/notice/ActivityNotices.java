/*
 * Shows a paged list of notices with pull-to-refresh and load-more, fetching ten at a time through
 * PresenterNotices, which answers through onGetNoticesSuccess or onGetNoticesFailure. The refresh
 * listener sets the mode flag and page number before each request. The callbacks read that flag to
 * choose between replacing and appending items, and between closing the refresh header and the
 * load-more footer. mPage, mPageBeforeRefresh, loadOver and isRefreshOrLoadmore are shared by the
 * listener and the callbacks, and the callbacks act on whatever mode the latest request set.
 */
package com.elvilin.xun.mvp.ui.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.AdapterNotices;
import com.elvilin.xun.mvp.contract.ContractNotices;
import com.elvilin.xun.mvp.model.bean.BeanNotice;
import com.elvilin.xun.mvp.presenter.PresenterNotices;
import com.elvilin.xun.mvp.ui.widget.ToolBar;
import com.elvilin.xun.mvp.ui.widget.ViewNoData;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityNotices extends BaseActivity implements ContractNotices.View {
    @BindView(R.id.toolbar)
    ToolBar mToolbar;
    @BindView(R.id.rcv_content)
    RecyclerView mRcvContent;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.view_no_data)
    ViewNoData mViewNoData;
    private AdapterNotices mAdapter;
    private PresenterNotices mPresenter;

    public static void jump(Context context) {
        context.startActivity(new Intent(context, ActivityNotices.class));
    }

    /**
     * Next page to request, counted from 1. Only a successful response advances it, so a failed
     * load-more asks for the same page again.
     */
    private int mPage = 1;
    /** The next page before a refresh; a failed refresh keeps the list and goes back to it. */
    private int mPageBeforeRefresh = 1;
    /**
     * Recomputed after each success. While it is true, load-more shows a toast and closes the
     * footer without sending a request.
     */
    private boolean loadOver = false;
    /**
     * True when the latest request came from a refresh, false when it came from a load-more.
     */
    private boolean isRefreshOrLoadmore = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notices);
        ButterKnife.bind(this);
        mPresenter = new PresenterNotices(this);
        mViewNoData.setHint1("没有消息");
        mViewNoData.setVisibility(View.VISIBLE);
        // The adapter and presenter are created first because startRefresh in initRefreshLayout
        // leads to a request whose callbacks use both.
        initRecycleView();
        initRefreshLayout();
    }

    private void getDataFromNet() {
        mPresenter.getNotices(this, getPageParams());
    }

    /**
     * For example, mPage 3 gives page=3 and limit=10. The limit must stay equal to the 10 used in
     * the end-of-data test in onGetNoticesSuccess.
     */
    private Map<String, String> getPageParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(mPage));
        params.put("limit", String.valueOf(10));
        return params;
    }

    private void initRecycleView() {
        mAdapter = new AdapterNotices(mContext, null, this);
        mRcvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRcvContent.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        //创建头头部布局
        ProgressLayout header = new ProgressLayout(mContext);
        header.setColorSchemeResources(R.color.colorLightBlue, R.color.Orange, R.color.colorYellow);
        //设置头部布局
        mRefreshLayout.setHeaderView(header);
        //给尾部布局设置监听
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefreshOrLoadmore = false;
                // 已加载完所有数据
                if (loadOver) {
                    FrameworkUtils.Toast.showShort("已加载完所有数据");
                    mRefreshLayout.finishLoadmore();
                    return;
                }
                getDataFromNet();
            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //刷新数据
                isRefreshOrLoadmore = true;
                mPageBeforeRefresh = mPage;
                mPage = 1;
                getDataFromNet();
            }
        });
        // 开始首次刷新
        mRefreshLayout.startRefresh();
    }

    /**
     * Closes the indicator that the latest request opened, chosen by the same mode flag the
     * callbacks use.
     */
    private void resetRefreshLayout() {
        if (isRefreshOrLoadmore) {
            mRefreshLayout.finishRefreshing();
        } else {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onGetNoticesFailure(Response response) {
        if (isRefreshOrLoadmore) {
            // Only a failed refresh rolls back. With pages 1 and 2 shown, mPage was 3 and was set
            // to 1; it returns to 3, so the next load-more continues the list still on screen.
            mPage = mPageBeforeRefresh;
        }
        FrameworkUtils.Toast.showShort(response.mMessage);
        resetRefreshLayout();
    }

    @Override
    public void onGetNoticesSuccess(List<BeanNotice> notices) {
        if (isRefreshOrLoadmore) {
            mAdapter.update(notices);
        } else {
            mAdapter.addList(notices);
        }
        // Advances in both modes, so after a refresh mPage is 2.
        mPage++;
        // For example, 7 items count as the last page and stop load-more. Exactly 10 keep it on,
        // and a following empty page then sets it. A null list leaves it false.
        loadOver = notices != null && notices.size() < 10;
        // Uses the adapter's total rather than this page, so an empty load-more page after a
        // filled list keeps the placeholder hidden.
        if (mAdapter.getItemCount() > 0) {
            mViewNoData.setVisibility(View.GONE);
        } else {
            mViewNoData.setVisibility(View.VISIBLE);
        }
        resetRefreshLayout();
    }

    @Override
    public void onShowLoading(boolean show, String msg) {

    }
}
