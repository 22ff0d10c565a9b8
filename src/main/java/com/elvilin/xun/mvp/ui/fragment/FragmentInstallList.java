/*
 * Pages a list of devices for installation, ten per page, filtered by the approval state passed in
 * the arguments, inside a pull-to-refresh layout. A refresh restarts at page 1 and replaces the
 * adapter data, while a load-more appends the next page. isRefreshOrLoadmore records which gesture
 * started a request, so the presenter callbacks know whether to replace or append and which
 * spinner to stop. An EventBus message with code 10003 starts a new refresh.
 */
package com.elvilin.xun.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvilin.framework.frame.LazyBaseFragment;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.AdapterInstall;
import com.elvilin.xun.mvp.contract.ContractDevices;
import com.elvilin.xun.mvp.model.bean.BeanDevice;
import com.elvilin.xun.mvp.presenter.PresenterDevices;
import com.elvilin.xun.mvp.ui.widget.ViewNoData;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentInstallList extends LazyBaseFragment implements ContractDevices.View {

    Unbinder unbinder;

    @BindView(R.id.rcv_content)
    RecyclerView mRcvContent;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.view_no_data)
    ViewNoData mViewNoData;

    private AdapterInstall mAdapter;
    private PresenterDevices mPresenter;
    /**
     * -1 means no filter, and getParams then leaves out approveState; initView overwrites it from
     * the arguments.
     */
    private int mType = -1;
    /**
     * Next page to request; it starts at 1 and grows by one after each successful response.
     */
    private int mPage = 1;
    /** The next page before a refresh; a failed refresh keeps the list and goes back to it. */
    private int mPageBeforeRefresh = 1;
    /**
     * Recomputed on every success; while true, load-more only shows a toast and sends no request.
     */
    private boolean loadOver = false;
    /**
     * True for a refresh and false for a load-more; both callbacks read it.
     */
    private boolean isRefreshOrLoadmore = true;

    private void getDeviceFromNet() {
        mPresenter.getDevices4Install(this, getParams());
    }

    public static FragmentInstallList getInstance(int type) {
        FragmentInstallList fragment = new FragmentInstallList();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For example, mType 1 and mPage 3 give {approveState=1, page=3, limit=10}, and mType -1 gives
     * {page=3, limit=10}; the limit must match the 10 checked in onGetDevicesSuccess.
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (mType != -1)
            params.put("approveState", String.valueOf(mType));
        params.put("page", String.valueOf(mPage));
        params.put("limit", String.valueOf(10));
        return params;
    }

    private void initRecycleView() {
        mAdapter = new AdapterInstall(mcontext, mType, null);
        mRcvContent.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false));
        mRcvContent.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        ProgressLayout header = new ProgressLayout(mcontext);
        header.setColorSchemeResources(R.color.colorLightBlue, R.color.Orange, R.color.colorYellow);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefreshOrLoadmore = false;
                if (loadOver) {
                    FrameworkUtils.Toast.showShort("已加载完所有数据");
                    // No request is made here, so the spinner is stopped directly because no
                    // callback will reach resetRefreshLayout.
                    mRefreshLayout.finishLoadmore();
                } else {
                    getDeviceFromNet();
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                isRefreshOrLoadmore = true;
                // Saved so a failed refresh can put paging back where it was.
                mPageBeforeRefresh = mPage;
                mPage = 1;
                getDeviceFromNet();
            }
        });
    }

    private void resetRefreshLayout() {
        if (isRefreshOrLoadmore) {
            mRefreshLayout.finishRefreshing();
        } else {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_content;
    }

    @Override
    protected void initData() {
        // The first load goes through the refresh layout rather than calling the presenter
        // directly.
        mRefreshLayout.startRefresh();
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Requires arguments set by getInstance; a fragment built any other way has none to read.
        mType = getArguments().getInt("type");
        mViewNoData.setHint1("没有发现任何设备");
        mPresenter = new PresenterDevices(this);
        initRefreshLayout();
        initRecycleView();
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view, to pair with the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onGetDevicesFailure(Response response) {
        if (isRefreshOrLoadmore) {
            // Only a refresh is rolled back: if page 4 was next, the refresh sets 1, and a failure
            // restores 4 while the old list stays. A failed load-more leaves mPage as it was, so a
            // retry asks for the same page.
            mPage = mPageBeforeRefresh;
        }
        resetRefreshLayout();
        FrameworkUtils.Toast.showShort(response.mMessage);
    }

    @Override
    public void onGetDevicesSuccess(List<BeanDevice> beanDevices) {
        if (isRefreshOrLoadmore)
            mAdapter.update(beanDevices);
        else
            mAdapter.addList(beanDevices);
        // Runs after either branch, so a successful refresh leaves mPage at 2.
        mPage++;
        // For example, 7 items mark the end, but exactly 10 do not, so the next load-more may
        // bring an empty page, and 0 < 10 then marks the end. A null list leaves it false.
        loadOver = beanDevices != null && beanDevices.size() < 10;
        // Uses the adapter's total, so an empty load-more page keeps the existing items visible.
        if (mAdapter.getItemCount() > 0)
            mViewNoData.setVisibility(View.GONE);
        else
            mViewNoData.setVisibility(View.VISIBLE);
        resetRefreshLayout();
    }

    @Override
    public void onShowLoading(boolean isShow, String msg) {

    }

    @Subscribe
    public void update(Integer messageCode) {
        // 10003: install list needs to be reloaded
        if (messageCode == 10003) {
            mRefreshLayout.startRefresh();
        }
    }
}
