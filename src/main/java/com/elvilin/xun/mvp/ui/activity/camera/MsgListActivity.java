/*
 * Shows a list of invite messages, lets the user accept or ignore each one, and shows an
 * empty-state view when there is nothing to list. onCreate binds the views, builds the
 * RecyclerView and its adapter, then requests the messages. The success callback fills the shared
 * mDataList that the adapter renders, then shows or hides the empty view. A click passed up by the
 * adapter calls dealInvite, which sends the chosen state to the server and, on success, updates
 * that item and refreshes the list.
 */
package com.elvilin.xun.mvp.ui.activity.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.AdapterMsg;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.MsgBean;
import com.elvilin.xun.mvp.model.bean.MsgData;
import com.elvilin.xun.mvp.ui.widget.SpaceItemDecoration;
import com.elvilin.xun.mvp.ui.widget.ViewNoData;
import com.elvilin.xun.system.MyRequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgListActivity extends BaseActivity {
    @BindView(R.id.recycler_view_result)
    RecyclerView mRecyclerViewResult;
    @BindView(R.id.view_no_data)
    ViewNoData mViewNoData;
    @BindView(R.id.iv_title_back)
    ImageView mIvTitleBack;


    /**
     * Shared with the adapter: initRecycleView replaces this instance and hands the new one to
     * AdapterMsg, so each later clear or add here is what the list shows.
     */
    private ArrayList<MsgBean> mDataList = new ArrayList<>();
    private AdapterMsg adapterMsg;


    /**
     * Starts this screen; it needs no extras.
     */
    public static void jump(Context context) {
        Intent intent = new Intent(context, MsgListActivity.class);
        context.startActivity(intent);
    }


    /**
     * Sends the new state for one message. The item is updated locally only after the server
     * reports success, so a failed request leaves the row unchanged.
     */
    private void dealInvite(final int state, final MsgBean msgBean) {
        Api.getInstance().dealMsg(this, msgBean.getId(), state, new MyRequestCallback<String>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(String data, Response response) {
                super.onSuccess(data, response);
                showLoadingDialog(false);
                // State 3 posts 104 on the default EventBus and shows the receive-invite toast;
                // any other state shows the ignore-invite toast.
                if (state == 3) {
                    EventBus.getDefault().post(104);
                    FrameworkUtils.Toast.showShort(R.string.str_receive_invite);
                } else {
                    FrameworkUtils.Toast.showShort(R.string.str_ignore_invite);
                }
                // msgBean is the same object held in mDataList, so changing its state and
                // notifying the adapter redraws that row.
                msgBean.setState(state);
                adapterMsg.notifyDataSetChanged();
            }

        });
    }

    private void initData() {
        // The loading dialog is shown in onStart and hidden in both onComplete and onFailure.
        Api.getInstance().inviteMsgs(this, new MyRequestCallback<MsgData>() {
            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                showLoadingDialog(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(true);
            }

            @Override
            public void onSuccess(MsgData data, Response response) {
                super.onSuccess(data, response);
                List<MsgBean> list = data.getRequests();
                // A null or empty response leaves mDataList as it was instead of clearing it; on
                // the first load it stays empty, so resetView shows the no-data view.
                if (list != null && list.size() > 0) {
                    mDataList.clear();
                    mDataList.addAll(data.getRequests());
                    adapterMsg.notifyDataSetChanged();
                }
                resetView();
            }
        });


    }


    /**
     * Must run after ButterKnife.bind, because it uses mRecyclerViewResult, and before initData,
     * whose success callback calls adapterMsg.notifyDataSetChanged.
     */
    private void initRecycleView() {
        mRecyclerViewResult.setLayoutManager(new LinearLayoutManager(mContext));
        mDataList = new ArrayList<>();
        adapterMsg = new AdapterMsg(mContext, mDataList);
        mRecyclerViewResult.setAdapter(adapterMsg);
        // Adds a spacing of 30 between list items.
        mRecyclerViewResult.addItemDecoration(new SpaceItemDecoration(30));
        adapterMsg.setOnLongItemClickListener(new AdapterMsg.OnLongItemClickListener() {
            @Override
            public void onClikc(final MsgBean msgBean, final int state) {
                dealInvite(state, msgBean);
            }

            @Override
            public void onLongClick(int viewPosition) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that the bound ids exist.
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(this);
        setStatusBar();
        initRecycleView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the no-data view only when mDataList is empty: 0 items gives VISIBLE, and 3 items
     * gives GONE.
     */
    private void resetView() {
        if (mDataList.size() > 0) {
            mViewNoData.setVisibility(View.GONE);
        } else {
            mViewNoData.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.iv_title_back)
    public void onViewClicked() {
        // Posts 104 before finish, so subscribers receive it each time the back button closes the
        // screen.
        EventBus.getDefault().post(104);
        finish();
    }
}
