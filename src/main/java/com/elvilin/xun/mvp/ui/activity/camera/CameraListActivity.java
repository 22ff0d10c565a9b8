/*
 * Lists the cameras of one device and lets the user add or delete them. With a deviceId, set by
 * jump, the list is loaded from the server and deletions go to the server. Without one, as through
 * jumpForResult, it edits a list passed in and returns it under "cameraList" when left by back or
 * the toolbar. New cameras come from AddCameraActivity as EventBus BeanCamera events: the local
 * mode appends the event itself and the server mode reloads. Approval status 2 blocks adding and
 * deleting; registration on EventBus lasts from onCreate to onDestroy.
 */
package com.elvilin.xun.mvp.ui.activity.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.AdapterCamera;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanCamera;
import com.elvilin.xun.mvp.model.bean.BeanDevice;
import com.elvilin.xun.mvp.ui.widget.DialogCustom;
import com.elvilin.xun.mvp.ui.widget.DialogCustom2;
import com.elvilin.xun.mvp.ui.widget.ToolBar;
import com.elvilin.xun.mvp.ui.widget.ViewNoData;
import com.elvilin.xun.system.MyRequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 摄像头列表
 */
public class CameraListActivity extends BaseActivity implements ToolBar.OnRightClickedListener, ToolBar.OnLeftClickedListener {
    private AdapterCamera adapterCamera;

    @BindView(R.id.recycler_view_result)
    RecyclerView mRecyclerViewResult;

    @BindView(R.id.view_no_data)
    ViewNoData mViewNoData;

    @BindView(R.id.ll_search_result)
    LinearLayout mLlSearchResult;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ll_select_btn)
    LinearLayout mLlSelectBtn;
    @BindView(R.id.toolbar)
    ToolBar mToolbar;
    @BindView(R.id.ll_switch)
    LinearLayout mLlSwitch;
    /**
     * The adapter holds this list, so it is cleared and refilled in place and never reassigned.
     */
    private ArrayList<BeanCamera> mDataList;
    private String deviceId;

    private int mApproveStatus;//审批状态，为 2 时不可编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_list);
        ButterKnife.bind(this);
        // Registered early so events posted by AddCameraActivity reach onMainMenth while this
        // screen exists.
        EventBus.getDefault().register(this);

        deviceId = getIntent().getExtras().getString("deviceId");
        // Present only for jumpForResult launches; null when opened through jump.
        ArrayList<BeanCamera> beanCameras = (ArrayList<BeanCamera>) getIntent().getExtras().get("beanCamera");
        // Defaults to 0, e.g. for jumpForResult launches, which set no status.
        mApproveStatus = getIntent().getExtras().getInt("status", 0);

        initRecycleView();
        mToolbar.setOnRightClickedListener(this);
        mToolbar.setOnLeftClickedListener(this);
        if (mApproveStatus == 2) {
            //审批状态为 2 时不可编辑
            mToolbar.setRightFunType(0);
        }

        // Local mode copies the passed list into mDataList instead of assigning it, keeping the
        // adapter's reference valid.
        if (TextUtils.isEmpty(deviceId)) {
            if (beanCameras != null) {
                mDataList.clear();
                mDataList.addAll(beanCameras);
                adapterCamera.notifyDataSetChanged();
            }
            resetView();
        } else {
            initData();
        }
    }

    /**
     * 初始化Recyclerview
     */
    private void initRecycleView() {
        mRecyclerViewResult.setLayoutManager(new LinearLayoutManager(mContext));
        mDataList = new ArrayList<>();
        adapterCamera = new AdapterCamera(mContext, mDataList);
        mRecyclerViewResult.setAdapter(adapterCamera);
        adapterCamera.setOnLongItemClickListener(new AdapterCamera.OnLongItemClickListener() {
            @Override
            public void onLongClick(int positon) {
                // Long-press deletion is off when the approval status is 2.
                if (mApproveStatus == 2) {
                    return;
                }
                // Deletion happens only after the user confirms in this dialog.
                DialogCustom2 dialogCustom = new DialogCustom2(mContext).setTitle("是否确认删除所选信息？").setTipMsg("删除后将无法找回信息");
                dialogCustom.setOnClickListener(new DialogCustom2.OnclickListener() {
                    @Override
                    public void onYesClick() {
                        deletePosition(positon);
                        dialogCustom.dismiss();
                    }

                    @Override
                    public void onNoClick() {
                        dialogCustom.dismiss();
                    }
                });
                dialogCustom.show();
            }

            @Override
            public void onClikc(BeanDevice beanDevice) {

            }
        });
    }

    /**
     * The position is the one captured at long-press; the server path removes that same index only
     * after the server confirms.
     */
    private void deletePosition(int positon) {
        if (TextUtils.isEmpty(deviceId)) {
            //无设备ID时直接从本地列表删除
            mDataList.remove(positon);
            adapterCamera.notifyDataSetChanged();
            resetView();
            new DialogCustom(mContext).setIconAndVisiable(true, R.drawable.open_img).setTipMsg("删除成功！").show();
        } else {
            //请求server
            showLoadingDialog(true);
            // Sends the camera's id rather than its position, so the server deletes that exact
            // record.
            Api.getInstance().cameraDel(this, mDataList.get(positon).id, new MyRequestCallback<String>() {

                @Override
                public void onComplete() {
                    super.onComplete();
                    showLoadingDialog(false);
                }

                @Override
                public void onFailure(Response response) {
                    super.onFailure(response);
                    new DialogCustom(mContext).setIconAndVisiable(true, R.drawable.close_img).setTipMsg("删除失败！").show();
                    showLoadingDialog(false);
                }

                @Override
                public void onSuccess(String s, Response response) {
                    super.onSuccess(s, response);
                    mDataList.remove(positon);
                    adapterCamera.notifyDataSetChanged();
                    resetView();
                    new DialogCustom(mContext).setIconAndVisiable(true, R.drawable.open_img).setTipMsg("删除成功！").show();
                }
            });
        }
    }

    private void initData() {
        // onStart shows the loading dialog; onComplete and onFailure both hide it.
        Api.getInstance().cameraList(this, deviceId, new MyRequestCallback<List<BeanCamera>>() {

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
            public void onSuccess(List<BeanCamera> beanCameras, Response response) {
                super.onSuccess(beanCameras, response);
                // Replaces the whole list with the server's copy rather than merging.
                mDataList.clear();
                mDataList.addAll(beanCameras);
                adapterCamera.notifyDataSetChanged();
                resetView();
            }
        });
    }

    @Override
    public void onLeftClicked() {
        // Leaving with a deviceId just closes; leaving in local mode returns the edited list, the
        // same as back.
        if (!TextUtils.isEmpty(deviceId)) {
            finish();
        } else {
            setResultAndFinish();
        }

    }

    @Override
    public void onRightClicked(int id) {
        // Allows at most four cameras: with 3 listed, adding is allowed; with 4, a toast refuses.
        if (mDataList != null && mDataList.size() >= 4) {
            showToast("添加摄像头已达上限");
        } else {
            // Passes the same deviceId, possibly empty, so the add screen uses the matching local
            // or server path.
            AddCameraActivity.jump(mContext, deviceId);
        }
    }

    public static void jump(Context context, String deviceId, int status) {
        Intent intent = new Intent(context, CameraListActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    public static void jumpForResult(Activity context, ArrayList<BeanCamera> beanCameras) {
        Intent intent = new Intent(context, CameraListActivity.class);
        intent.putExtra("beanCamera", beanCameras);
        // Request code 200; the caller reads the result from the "cameraList" extra.
        context.startActivityForResult(intent, 200);
    }

    private void resetView() {
        // Shows the empty-state view exactly when the list has no items.
        if (mDataList.size() > 0) {
            mViewNoData.setVisibility(View.GONE);
        } else {
            mViewNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Default EventBus delivery, so this runs on the thread that posted the event.
     */
    @Subscribe
    public void onMainMenth(BeanCamera beanCamera) {
        if (TextUtils.isEmpty(deviceId)) {
            // Local mode keeps the posted bean itself, with the fields AddCameraActivity filled
            // in.
            mDataList.add(beanCamera);
            adapterCamera.notifyDataSetChanged();
            resetView();
        } else {
            // Server mode ignores the bean's content and reloads the list, so the newly added
            // camera appears.
            initData();
        }
    }

    private void setResultAndFinish() {
        Intent intent = new Intent();
        // Returns the current list, with local additions and deletions, to the caller under
        // "cameraList".
        intent.putParcelableArrayListExtra("cameraList", mDataList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so no events reach the destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(deviceId)) {
            super.onBackPressed();
        } else {
            setResultAndFinish();
        }
    }
}
