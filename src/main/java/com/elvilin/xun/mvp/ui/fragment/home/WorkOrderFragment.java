/*
 * Shows a paged list of work orders, ten at a time, with pull-to-refresh and load-more fetched
 * through PresenterWorkOrders. A refresh resets mPage to 1 and replaces the adapter's data; a
 * load-more appends the next page. isRefreshOrLoadmore records which gesture started the request,
 * so the callbacks know whether to replace or append and which spinner to stop. An EventBus
 * Integer event of 10001 starts a new refresh. The empty-state view appears when the adapter holds
 * no rows after a successful load.
 */
package com.elvilin.xun.mvp.ui.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvilin.framework.frame.BaseFragment;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.AdapterWorkOrder;
import com.elvilin.xun.mvp.contract.ContractWorkOrders;
import com.elvilin.xun.mvp.model.bean.BeanOrder;
import com.elvilin.xun.mvp.presenter.PresenterWorkOrders;
import com.elvilin.xun.mvp.ui.widget.ViewNoData;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkOrderFragment extends BaseFragment implements ContractWorkOrders.View {

    Unbinder unbinder;
    @BindView(R.id.rcv_content)
    RecyclerView mRcvContent;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.view_no_data)
    ViewNoData mViewNoData;

    private PresenterWorkOrders mPresenter;
    private AdapterWorkOrder mAdapter;
    /**
     * The next page to request; it moves forward only on success.
     */
    private int mPage = 1;
    /** The next page before a refresh; a failed refresh keeps the list and goes back to it. */
    private int mPageBeforeRefresh = 1;
    /**
     * Becomes true once a page returns fewer than ten rows; after that, load-more stops making
     * requests.
     */
    private boolean loadOver = false;
    private boolean isRefreshOrLoadmore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_order;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        mViewNoData.setHint1("暂时没有工单");
        mPresenter = new PresenterWorkOrders(this);
        initRecycleView();
        initRefreshLayout();
    }

    private void initRecycleView() {
        List<BeanOrder> datas = new ArrayList<>();
        mAdapter = new AdapterWorkOrder(mContext, datas);
        mRcvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRcvContent.setAdapter(mAdapter);
        mViewNoData.setVisibility(View.GONE);
    }

    private void initRefreshLayout() {
        //设置头部
        ProgressLayout header = new ProgressLayout(mContext);
        //设置样式
        header.setColorSchemeResources(R.color.colorLightBlue, R.color.Orange, R.color.colorYellow);
        //绑定头部
        mRefreshLayout.setHeaderView(header);
        //设置监听
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            /**
             * 刷新
             */
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                isRefreshOrLoadmore = true;
                // Example: after pages 1 and 2 load, mPage is 3. A refresh saves 3 and requests
                // page 1. If that fails, mPage goes back to 3, so the next load-more continues the
                // list still on screen.
                mPageBeforeRefresh = mPage;
                mPage = 1;
                getWorkOrdersFromNet();
            }

            /**
             * 加载更多
             */
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefreshOrLoadmore = false;
                // No request is made, but the load-more spinner still has to be finished.
                if (loadOver) {
                    FrameworkUtils.Toast.showShort("已加载完所有数据");
                    mRefreshLayout.finishLoadmore();
                } else getWorkOrdersFromNet();
            }
        });
        // Starting the refresh fires onRefresh, which loads the first page.
        mRefreshLayout.startRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe
    public void update(Integer code) {
        // Any other code is ignored.
        if (code == 10001){
            mRefreshLayout.startRefresh();
        }
    }

    /*************************************************
     * 从网络拉取请求数据
     *************************************************/
    private void getWorkOrdersFromNet() {
        mPresenter.getWorkOrders(this, getParams());
    }

    private Map<String, String> getParams() {
        //request parameters <key,value>
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(mPage));
        // The limit of 10 must match the threshold in onGetWorkOrdersSuccess that decides
        // loadOver.
        params.put("limit", String.valueOf(10));
        return params;
    }

    @Override
    public void onGetWorkOrdersSuccess(List<BeanOrder> datas) {
        if (isRefreshOrLoadmore) mAdapter.update(datas);
        else mAdapter.addList(datas);
        mPage++;
        // Ten rows means more may exist; seven rows sets loadOver. A null list leaves loadOver
        // false. Each refresh recomputes it from the new first page.
        loadOver = datas != null && datas.size() < 10;
        if (mAdapter.getItemCount() > 0) mViewNoData.setVisibility(View.GONE);
        else mViewNoData.setVisibility(View.VISIBLE);
        resetRefreshLayout();
    }

    @Override
    public void onGetWorkOrdersFailure(Response response) {
        // A failed load-more needs no rollback: mPage was not changed before its request, so a
        // retry asks for the same page.
        if (isRefreshOrLoadmore) {
            mPage = mPageBeforeRefresh;
        }
        resetRefreshLayout();
        FrameworkUtils.Toast.showShort(response.mMessage);
    }

    @Override
    public void onShowLoading(boolean showOrHide, String msg) {
    }

    private void resetRefreshLayout() {
        // Only the spinner matching the gesture that started the request is stopped.
        if (isRefreshOrLoadmore) mRefreshLayout.finishRefreshing();
        else mRefreshLayout.finishLoadmore();
    }
}
