/*
 * Lists the payment records of one device page by page, with pull-to-refresh and load-more driven
 * by a TwinklingRefreshLayout. A refresh resets to page 1 and replaces the adapter's data; a
 * load-more requests the next page and appends to it. PresenterPaymentRecords answers through
 * onGetRecordsSuccess or onGetRecordsFailure. Those callbacks advance or restore the page counter
 * and close whichever gesture is running. An Integer event of 10002 from EventBus triggers a
 * refresh, and the toolbar's right button opens the add-record screen for the same device.
 */
package com.elvilin.xun.mvp.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.AdapterPaymentRecords;
import com.elvilin.xun.mvp.contract.ContractPaymentRecords;
import com.elvilin.xun.mvp.model.bean.BeanPaymentInfo;
import com.elvilin.xun.mvp.presenter.PresenterPaymentRecords;
import com.elvilin.xun.mvp.ui.widget.ToolBar;
import com.elvilin.xun.mvp.ui.widget.ViewNoData;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityWaterAndElectricityRecords extends BaseActivity implements ContractPaymentRecords.View {
    @BindView(R.id.rcv_content)
    RecyclerView mRcvContent;
    private AdapterPaymentRecords mAdapter;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.view_no_data)
    ViewNoData mViewNoData;
    private PresenterPaymentRecords mPresenter;
    /**
     * The next page to request; it starts at 1 and is incremented only after a successful
     * response.
     */
    private int mPage = 1;
    /** The next page before a refresh; a failed refresh keeps the list and goes back to it. */
    private int mPageBeforeRefresh = 1;
    private String mDevId;
    /**
     * Set when a page returns fewer than 10 items; load-more then stops calling the network.
     */
    private boolean loadOver = false;
    /**
     * True for a refresh and false for a load-more; it decides between replacing and appending,
     * and which indicator to finish.
     */
    private boolean isRefreshOrLoadmore = true;
    /**
     * Read from the "status" extra with a default of 0; any value other than 1 sets the toolbar's
     * right function type to 0.
     */
    private int mApproveStatus;
    @BindView(R.id.toolbar)
    ToolBar mToolbar;

    /**
     * The limit of 10 must match the threshold in onGetRecordsSuccess; for example, with mPage at
     * 3 this sends page=3 and limit=10.
     */
    private Map<String, String> getParams_2() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", mDevId);
        params.put("page", String.valueOf(mPage));
        params.put("limit", String.valueOf(10));
        return params;
    }



    private void getRecordsFromNet() {
        mPresenter.getRecords(this, getParams_2());
    }



    private void initRecycleView() {
        // The adapter starts with no list; data arrives through update or addList once a response
        // comes in.
        mAdapter = new AdapterPaymentRecords(mContext, null);
        mRcvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRcvContent.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        ProgressLayout layout = new ProgressLayout(mContext);
        layout.setColorSchemeResources(R.color.colorLightBlue, R.color.Orange, R.color.colorYellow);
        mRefreshLayout.setHeaderView(layout);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefreshOrLoadmore = false;
                // The gesture must be finished even when nothing is requested, or the load-more
                // indicator would stay visible.
                if (loadOver) {
                    FrameworkUtils.Toast.showShort("已加载完所有数据");
                    mRefreshLayout.finishLoadmore();
                } else {
                    getRecordsFromNet();
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                isRefreshOrLoadmore = true;
                // Saving the page lets a failed refresh leave the current list and its paging
                // untouched.
                mPageBeforeRefresh = mPage;
                mPage = 1;
                getRecordsFromNet();
            }
        });
        // Starting a refresh here performs the first load through onRefresh, so no separate
        // initial request is made.
        mRefreshLayout.startRefresh();
    }

    public static void jump(Context context, String id,int status) {
        Intent intent = new Intent(context, ActivityWaterAndElectricityRecords.class);
        intent.putExtra("id", id);
        intent.putExtra("status",status);
        context.startActivity(intent);
    }

    @Override
    public void onShowLoading(boolean isShow, String message) {

    }


    /**
     * Called on both the success and the failure path, so the indicator of the active gesture is
     * always closed.
     */
    private void resetRefreshLayout() {
        if (isRefreshOrLoadmore) {
            mRefreshLayout.finishRefreshing();
        } else {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_and_electricity_records);
        ButterKnife.bind(this);
        // Expects the extras put by jump; if there are none, getExtras returns null and this line
        // throws.
        mDevId = getIntent().getExtras().getString("id");
        mApproveStatus=getIntent().getExtras().getInt("status",0);
        // Registered here and unregistered in onDestroy, so refresh events arrive only while the
        // activity exists.
        EventBus.getDefault().register(this);
        mToolbar.setOnRightClickedListener(V->{
            ActivityAddPaymentRecord.jump(mContext,mDevId);
        });
        if (mApproveStatus != 1)
            mToolbar.setRightFunType(0);
        mPresenter = new PresenterPaymentRecords(this);
        mViewNoData.setHint1("没有缴费记录");
        mViewNoData.setVisibility(View.GONE);
        initRecycleView();
        initRefreshLayout();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onGetRecordsFailure(Response response) {
        // A failed refresh restores the earlier page; a failed load-more leaves mPage unchanged,
        // so the next attempt asks for the same page.
        if (isRefreshOrLoadmore) {
            mPage = mPageBeforeRefresh;
        }
        FrameworkUtils.Toast.showShort(response.mMessage);
        resetRefreshLayout();
    }

    @Override
    public void onGetRecordsSuccess(List<BeanPaymentInfo> list) {
        if (isRefreshOrLoadmore) {
            mAdapter.update(list);
        } else {
            mAdapter.addList(list);
        }
        // Example: a refresh returning 10 items moves mPage to 2 and leaves loadOver false; a
        // later load-more returning 4 items moves it to 3 and sets loadOver.
        mPage++;
        // A null list leaves loadOver false, so load-more keeps asking.
        loadOver = list != null && list.size() < 10;
        // Uses the adapter's total rather than this page's size, so an empty load-more page keeps
        // the list shown.
        if (mAdapter.getItemCount() > 0) {
            mViewNoData.setVisibility(View.GONE);
        } else {
            mViewNoData.setVisibility(View.VISIBLE);
        }
        resetRefreshLayout();
    }

    @Subscribe
    public void update(Integer eventCode) {
        if (eventCode == 10002) {
            mRefreshLayout.startRefresh();
        }
    }
}
