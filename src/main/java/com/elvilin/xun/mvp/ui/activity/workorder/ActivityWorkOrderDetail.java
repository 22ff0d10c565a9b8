/*
 * Shows one work order and lets the user accept it or go to the screen for handling it. The screen
 * starts from either a BeanOrder parcel ("data") or a bare id ("id"), depending on which jump
 * overload was used. A passed order fills the header at once, and the full order is always fetched
 * by id. The fetched order replaces mOrder, keeping the earlier install address, and fills the
 * header, the device or area row, and the repair section. The action button follows handlerState.
 * The screen refetches when an Integer 10001 is posted on the default EventBus, and it registers
 * for that in onCreate and unregisters in onDestroy.
 */
package com.elvilin.xun.mvp.ui.activity.workorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.SystemImageLoader;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.app.Profile;
import com.elvilin.xun.mvp.adapter.AdapterWorkOrder;
import com.elvilin.xun.mvp.adapter.GridShowAdapter;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanDevice;
import com.elvilin.xun.mvp.model.bean.BeanOrder;
import com.elvilin.xun.mvp.model.bean.BeanRepair;
import com.elvilin.xun.mvp.ui.activity.device.ActivityDeviceDetail;
import com.elvilin.xun.mvp.ui.widget.DialogTips;
import com.elvilin.xun.mvp.ui.widget.ToolBar;
import com.elvilin.xun.system.MyRequestCallback;
import com.elvilin.xun.utils.ImageUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 工单详情
 */
public class ActivityWorkOrderDetail extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBar mToolbar;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_workorder_time)
    TextView mTvWorkorderTime;
    @BindView(R.id.tv_workorder_status)
    TextView mTvWorkorderStatus;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.rl_device_detail)
    RelativeLayout mRlDeviceDetail;
    @BindView(R.id.tv_device_num)
    TextView mTvDeviceNum;
    @BindView(R.id.tv_device_version)
    TextView mTvDeviceVersion;
    @BindView(R.id.tv_device_type)
    TextView mTvDeviceType;
    @BindView(R.id.ll_handle)
    LinearLayout mLlHandle;
    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.rcv_picture)
    RecyclerView mRcvPicture;
    @BindView(R.id.iv_tz_player)
    ImageView mIvTzPlayer;
    @BindView(R.id.iv_tz_image)
    ImageView mIvTzImage;
    @BindView(R.id.rl_btn)
    RelativeLayout mRlBtn;
    @BindView(R.id.btn_operation)
    Button mBtnOperation;
    @BindView(R.id.ll_area)
    LinearLayout mLlArea;
    @BindView(R.id.ll_device)
    LinearLayout mLlDevice;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.ll_video)
    LinearLayout mLlVideo;
    /**
     * 工单基本信息
     */
    private BeanOrder mOrder;
    /**
     * Used only when no order parcel was passed; getOrderDetail prefers mOrder.id whenever mOrder
     * is set.
     */
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // One of these two is normally null, depending on which jump overload built the intent.
        mOrder = getIntent().getParcelableExtra("data");
        mOrderId = getIntent().getStringExtra("id");
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void jump(Context context, BeanOrder order) {
        Intent intent = new Intent(context, ActivityWorkOrderDetail.class);
        intent.putExtra("data", order);
        context.startActivity(intent);
    }

    public static void jump(Context context, String id) {
        Intent intent = new Intent(context, ActivityWorkOrderDetail.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        if (mOrder != null) {
            //有基本信息直接加载基本信息
            loadOrderInfo();
        }
        // Always requests the full order, even when a parcel was passed, since only the response
        // fills the device and repair sections.
        getOrderDetail();
    }

    /**
     * 加载工单基本信息
     */
    private void loadOrderInfo() {
        if (mOrder != null) {
            mTvOrderNumber.setText(mOrder.orderNum);
            mTvWorkorderTime.setText(mOrder.createTimeDesc);
            mTvDesc.setText(mOrder.orderDesc);
            mTvWorkorderStatus.setText(mOrder.handlerStateDesc);
            // The status text colour comes from handlerState through AdapterWorkOrder, so the list
            // and this screen share the same colours.
            mTvWorkorderStatus.setTextColor(AdapterWorkOrder.getStatusBgColor(mOrder.handlerState));
            // For example, state 1 shows the button labelled 接单 and state 2 shows 去处理; any other
            // state hides the button row.
            switch (mOrder.handlerState) {
                case 1:
                case 2:
                    mRlBtn.setVisibility(View.VISIBLE);
                    mBtnOperation.setText(mOrder.handlerState == 1 ? "接单" : "去处理");
                    break;
                default:
                    mRlBtn.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 加载设备信息
     */
    private void loadDeviceInfo(BeanDevice device) {
        // With no device, the device row is hidden and the area row is shown, built from
        // mOrder.installAddress.
        if (device == null) {
            mLlDevice.setVisibility(View.GONE);
            mLlArea.setVisibility(View.VISIBLE);
            mTvArea.setText(getString(mOrder.installAddress));
        } else {
            // Each call with a device replaces the row's click listener, so it always opens the
            // latest device id.
            mRlDeviceDetail.setOnClickListener(view -> {
                ActivityDeviceDetail.jump(mContext, device.id);
            });
            mTvDeviceNum.setText(device.deviceNum);
            mTvDeviceVersion.setText(device.deviceVersion);
            mTvDeviceType.setText(device.deviceTypeDesc);
        }
    }

    /**
     * 处理信息
     */
    private void loadRepairInfo(BeanRepair repairLog) {
        if (repairLog == null) {
            mLlHandle.setVisibility(View.GONE);
        } else {
            mLlHandle.setVisibility(View.VISIBLE);
            mTvNote.setText(repairLog.remark);
            String repairVideo = repairLog.repairVideo;
            // A null or empty video id hides the video row; otherwise the file server download URL
            // is built with that id as fileId and handed to the image loader for mIvTzImage, with
            // the play icon shown on top.
            if (TextUtils.isEmpty(repairVideo)) {
                mLlVideo.setVisibility(View.GONE);
            } else {
                mLlVideo.setVisibility(View.VISIBLE);
                mIvTzPlayer.setVisibility(View.VISIBLE);
                String videoUrl = Profile.URL_FILE_SERVER + "/download?fileId=" + repairVideo;
                getSystem(SystemImageLoader.class).displayImage(mContext, mIvTzImage, videoUrl);
            }
            List<String> imagesStr = ImageUtils.getImagesStr(repairLog.repairPics);
            // With no pictures the RecyclerView keeps whatever adapter it had; otherwise a
            // three-column vertical grid shows them.
            if (imagesStr.size() > 0) {
                mRcvPicture.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                GridShowAdapter adapter = new GridShowAdapter(mContext, imagesStr);
                mRcvPicture.setAdapter(adapter);
            }
        }
    }

    @OnClick(R.id.btn_operation)
    public void onViewClicked() {
        // Only states 1 and 2 act; any other state does nothing, and the button is hidden for them
        // anyway.
        switch (mOrder.handlerState) {
            case 1:   //接单
                orderReceipt();
                break;
            case 2: //去处理
                ActivityWorkOrderHandle.jump(mContext, mOrder.id);
                break;
        }
    }

    /**
     * 接单
     */
    private void orderReceipt() {
        // On success, loadData starts a refetch and a tip dialog opens; dismissing it opens the
        // handling screen for mOrder.id. On failure, an error tip is shown. onComplete hides the
        // loading dialog.
        showLoadingDialog(true, "正在接单");
        Api.getInstance().orderReceipt(this, mOrder.id, new MyRequestCallback<String>() {
            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                new DialogTips(mContext)
                        .setTipMsg("接单失败！请重新尝试！")
                        .setIconAndVisiable(true, R.drawable.icon_close)
                        .showDialog();
            }

            @Override
            public void onSuccess(String s, Response response) {
                super.onSuccess(s, response);
                loadData();
                new DialogTips(mContext)
                        .setTipMsg("接单成功！去处理")
                        .setIconAndVisiable(true, R.drawable.icon_open)
                        .setOnDismissListener(() -> {
                            //去处理
                            ActivityWorkOrderHandle.jump(mContext, mOrder.id);
                        }).showDialog();
            }
        });
    }

    /**
     * Receives every Integer posted on the default bus; only 10001 triggers a refetch.
     */
    @Subscribe
    public void update(Integer code) {
        if (code == 10001) {
            getOrderDetail();
        }
    }

    private void getOrderDetail() {
        // The double-brace HashMap carries a single "id" parameter, taken from mOrder when present
        // and otherwise from mOrderId.
        Api.getInstance().getOrderInfo(this, new HashMap<String, String>() {{
            put("id", mOrder != null ? mOrder.id : mOrderId);
        }}, new MyRequestCallback<BeanOrder>() {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                // Shows the server's message as is, with no fallback text.
                FrameworkUtils.Toast.showShort(response.mMessage);
            }

            @Override
            public void onSuccess(BeanOrder order, Response response) {
                super.onSuccess(order, response);
                // A null body leaves the screen and mOrder unchanged.
                if (order == null)
                    return;

                if (mOrder != null) {
                    order.installAddress = mOrder.installAddress;  //沿用已有工单的安装地址
                }
                // Replacing mOrder makes later button clicks and refetches use the fresh
                // handlerState and id.
                mOrder = order;
                //加载工单基本信息
                loadOrderInfo();
                //加载设备信息
                loadDeviceInfo(order.device);
                //加载处理信息
                loadRepairInfo(order.repairLog);
            }
        });
    }
}
