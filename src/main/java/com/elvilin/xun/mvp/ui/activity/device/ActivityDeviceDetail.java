/*
 * Shows one device's record, fetched through PresenterDeviceDetail by the id passed to jump, and
 * lets the user toggle its spraying. onCreate binds the views, starts the fetch and wires the
 * switch icon. The presenter answers through the ContractDeviceDetail.View callbacks, and
 * onGetDetailSuccess hands the bean to setDeviceDetail, which stores it in mDetail and fills the
 * views. mDetail is the shared state: the switch, the position icon and the fee and camera buttons
 * do nothing useful until it is set. A successful toggle through Api triggers a fresh fetch, so
 * the screen is redrawn from server data rather than edited locally.
 */
package com.elvilin.xun.mvp.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.contract.ContractDeviceDetail;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanDeviceDetail;
import com.elvilin.xun.mvp.presenter.PresenterDeviceDetail;
import com.elvilin.xun.mvp.ui.activity.camera.CameraListActivity;
import com.elvilin.xun.system.MyRequestCallback;

public class ActivityDeviceDetail extends BaseActivity implements ContractDeviceDetail.View {
    @BindView(R.id.tv_device_num)
    TextView mTvDeviceNum;
    @BindView(R.id.tv_device_type)
    TextView mTvDeviceType;
    @BindView(R.id.tv_device_sort)
    TextView mTvDeviceSort;
    @BindView(R.id.tv_device_building_name)
    TextView mTvDeviceBuildingName;
    @BindView(R.id.tv_device_ip)
    TextView mTvDeviceIp;
    @BindView(R.id.tv_device_phone)
    TextView mTvDevicePhone;
    @BindView(R.id.tv_device_install_time)
    TextView mTvDeviceInstallTime;
    @BindView(R.id.tv_device_install_position)
    TextView mTvDeviceInstallPosition;
    @BindView(R.id.iv_position)
    ImageView mIvPosition;
    @BindView(R.id.tv_device_run_time)
    TextView mTvDeviceRunTime;
    @BindView(R.id.tv_device_spoil_time)
    TextView mTvDeviceSpoilTime;
    @BindView(R.id.tv_device_time_once)
    TextView mTvDeviceTimeOnce;
    @BindView(R.id.tv_device_time_sleep)
    TextView mTvDeviceTimeSleep;
    @BindView(R.id.s_device_control)
    ImageView mSDeviceControl;
    @BindView(R.id.tv_device_status)
    TextView mTvDeviceStatus;
    @BindView(R.id.tv_device_installer)
    TextView mTvDeviceInstaller;
    @BindView(R.id.tv_device_install_phone)
    TextView mTvDeviceInstallPhone;
    @BindView(R.id.tv_device_property)
    TextView mTvDeviceProperty;
    @BindView(R.id.tv_device_properter)
    TextView mTvDeviceProperter;
    @BindView(R.id.tv_device_property_phone)
    TextView mTvDevicePropertyPhone;
    @BindView(R.id.tv_device_charge)
    TextView mTvDeviceCharge;
    @BindView(R.id.tv_device_charge_phone)
    TextView mTvDeviceChargePhone;
    @BindView(R.id.btn_fee)
    Button mBtnFee;
    @BindView(R.id.btn_cam)
    Button mBtnCam;
    /**
     * Five run-state indicators; setDeviceDetail selects at most one of them from
     * sprayRunData.sprayRunState.
     */
    @BindView(R.id.iv_device_status_0)
    ImageView mIvDeviceStatus0;
    @BindView(R.id.iv_device_status_1)
    ImageView mIvDeviceStatus1;
    @BindView(R.id.iv_device_status_2)
    ImageView mIvDeviceStatus2;
    @BindView(R.id.iv_device_status_3)
    ImageView mIvDeviceStatus3;
    @BindView(R.id.iv_device_status_4)
    ImageView mIvDeviceStatus4;
    @BindView(R.id.tv_device_review_status)
    TextView mTvDeviceReviewStatus;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    /**
     * Shown only when approveState is "1"; hidden otherwise.
     */
    @BindView(R.id.ll_run_info)
    LinearLayout mLlRunInfo;

    private PresenterDeviceDetail mPresenter;
    /**
     * Device id from the launching intent; reused for every refetch and passed on to the fee and
     * camera screens.
     */
    private String mDevId;
    /**
     * Last detail received from the presenter. It is null until the first successful fetch, which
     * is why each click path checks it first.
     */
    private BeanDeviceDetail mDetail;

    /**
     * Launcher for this screen; onCreate reads the id back from the "id" extra.
     */
    public static void jump(Context context, String id) {
        Intent intent = new Intent(context, ActivityDeviceDetail.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        ButterKnife.bind(this);
        // Requires the intent to carry extras, as jump does. getExtras() returns null when none
        // were put, and the getString call would then throw.
        mDevId = getIntent().getExtras().getString("id");
        mPresenter = new PresenterDeviceDetail(this);
        // The fetch starts right away; results arrive later through onGetDetailSuccess or
        // onGetDetailFailure.
        mPresenter.getDeviceDetail(this, mDevId);
        mSDeviceControl.setOnClickListener(view -> initSwitch());
    }

    private void initSwitch() {
        // Both parts are needed: the run data decides whether toggling is allowed, and the
        // parameters decide which command to send.
        if (mDetail == null || mDetail.sprayRunData == null || mDetail.sprayParam == null) {
            showToast("设备不可操作");
            return;
        }
        // Only run states "0", "1" and "2" allow a toggle. "3", "4", any other value or null fall
        // to the else branch, which shows the device type in a toast.
        if ("0".equals(mDetail.sprayRunData.sprayRunState) ||
            "1".equals(mDetail.sprayRunData.sprayRunState) ||
            "2".equals(mDetail.sprayRunData.sprayRunState)) {
            showLoadingDialog(true);

            // The command flips the current setting: startOrStop "1" (the open_bt icon) sends "4",
            // and any other value sends "3". The dialog opened above is closed in onComplete or
            // onFailure.
            Api.getInstance().sprayStartOrStop(this, "2",
                "1".equals(mDetail.sprayParam.startOrStop)?"4":"3", mDetail.id, new MyRequestCallback<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onFailure(Response response) {
                        super.onFailure(response);
                        showToast(response.mMessage);
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onSuccess(String s, Response response) {
                        super.onSuccess(s, response);
                        // Refetches instead of flipping the icon locally, so the switch and
                        // indicators only change once the server reports the new state.
                        mPresenter.getDeviceDetail(this, mDevId);
                    }
                });
        } else {
            showToast("不可操作" + mDetail.deviceTypeDesc);
        }
    }

    @OnClick({R.id.iv_position, R.id.btn_fee, R.id.btn_cam})
    public void onViewClicked(View view) {
        // Each branch returns early while mDetail is null, because each target screen needs values
        // from it.
        switch (view.getId()) {
            case R.id.iv_position:
                if (null == mDetail) {
                    return;
                }
                // Both coordinates must be present and must be numeric text; parseDouble throws
                // NumberFormatException on anything else.
                if (mDetail.lat == null || mDetail.lon == null) {
                    FrameworkUtils.Toast.showShort("位置坐标不完整");
                    return;
                }
                // Passes the run state on for the map screen's marker, or null when the detail has
                // no run data.
                ActivityDevicePosition.jump(mContext, mDetail.sprayRunData == null ? null : mDetail.sprayRunData.sprayRunState,
                        Double.parseDouble(mDetail.lat), Double.parseDouble(mDetail.lon));
                break;
            case R.id.btn_fee:
                // 水电费
                if (null == mDetail) {
                    return;
                }
                // getApproveState dereferences mDetail, hence the null check above.
                ActivityWaterAndElectricityRecords.jump(this, mDevId, getApproveState());
                break;
            case R.id.btn_cam:
                if (null == mDetail) {
                    return;
                }
                CameraListActivity.jump(this, mDevId, getApproveState());
                break;
        }
    }

    /**
     * The detail's approveState for the fee and camera screens: empty counts as 0; other text must
     * be an integer.
     */
    private int getApproveState() {
        return TextUtils.isEmpty(mDetail.approveState) ? 0 : Integer.parseInt(mDetail.approveState);
    }

    @Override
    public void onGetDetailSuccess(BeanDeviceDetail beanDeviceDetail) {
        setDeviceDetail(beanDeviceDetail);
    }

    @Override
    public void onGetDetailFailure(Response response) {
        // Only shows a toast; mDetail and the views keep whatever the previous fetch left.
        showToast(response.mMessage);
    }

    @Override
    public void onShowLoading(boolean show, String msg) {
        // An empty or null message falls back to the tips_is_committing string.
        msg = TextUtils.isEmpty(msg) ? getString(R.string.tips_is_committing) : msg;
        showLoadingDialog(show, msg);
    }

    private void setDeviceDetail(BeanDeviceDetail beanDeviceDetail) {
        // Stored first so the click handlers and initSwitch read this same detail.
        mDetail = beanDeviceDetail;
        mTvDeviceReviewStatus.setText(getString(beanDeviceDetail.approveStateDesc));
        // The colour is set only for a non-empty approveState, which must then parse as an
        // integer. For example, "2" gives the third colour from getStatusBgColor, and "5" gives
        // the grey default.
        if (!TextUtils.isEmpty(beanDeviceDetail.approveState)) {
            mTvDeviceReviewStatus.setTextColor(getStatusBgColor(Integer.parseInt(beanDeviceDetail.approveState)));
        }
        // Any approveState but "1", empty included, hides the run info and disables the fee
        // button. The "1" branch leaves the button's enabled state as it was.
        if ("1".equals(beanDeviceDetail.approveState)) {
            mLlRunInfo.setVisibility(View.VISIBLE);
        } else {
            mLlRunInfo.setVisibility(View.GONE);
            mBtnFee.setEnabled(false);
        }
        mTvDeviceNum.setText(getString(beanDeviceDetail.deviceNum));
        mTvDeviceType.setText(getString(beanDeviceDetail.deviceTypeDesc));
        mTvDeviceSort.setText(getString(beanDeviceDetail.deviceVersion));
        mTvDeviceBuildingName.setText(getString(beanDeviceDetail.installJzwmc));
        mTvDeviceIp.setText(getString(beanDeviceDetail.ip));
        mTvDevicePhone.setText(getString(beanDeviceDetail.devicePhone));

        mTvDeviceInstallPosition.setText(getString(beanDeviceDetail.installAddress));
        BeanDeviceDetail.SprayRunData sprayRunData = beanDeviceDetail.sprayRunData;
        // Without run data, the run-time text and the indicators keep their previous values.
        if (sprayRunData != null) {

            mTvDeviceRunTime.setText(getString(sprayRunData.jybYxzsc));
            // Only the current state's indicator is lit; states "3" and "4" light the indicators
            // in swapped order.
            mIvDeviceStatus0.setSelected(false);
            mIvDeviceStatus1.setSelected(false);
            mIvDeviceStatus2.setSelected(false);
            mIvDeviceStatus3.setSelected(false);
            mIvDeviceStatus4.setSelected(false);
            // A state outside "0" to "4" matches no case, so all five indicators stay cleared.
            switch (getString(sprayRunData.sprayRunState)) {
                case "0":
                    mIvDeviceStatus0.setSelected(true);
                    break;
                case "1":
                    mIvDeviceStatus1.setSelected(true);
                    break;
                case "2":
                    mIvDeviceStatus2.setSelected(true);
                    break;
                case "3":
                    mIvDeviceStatus4.setSelected(true);
                    break;
                case "4":
                    mIvDeviceStatus3.setSelected(true);
                    break;
            }
        }
        BeanDeviceDetail.SprayParam sprayParam = beanDeviceDetail.sprayParam;
        if (sprayParam != null) {
            // Spray times go through handleSprayTime; the single-run and pause times are set as
            // received.
            mTvDeviceSpoilTime.setText(handleSprayTime(sprayParam.sprayTime));
            mTvDeviceTimeOnce.setText(beanDeviceDetail.sprayParam.sprayOneTime);
            mTvDeviceTimeSleep.setText(beanDeviceDetail.sprayParam.sprayStopTime);

            // Uses the same test as initSwitch: "1" shows open_bt, and a tap would then send "4".
            mSDeviceControl.setImageResource("1".equals(sprayParam.startOrStop) ? R.drawable.open_bt : R.drawable.close_bt);
        }
        // These fields are set as received, without the getString wrapper used above.
        mTvDeviceInstaller.setText(beanDeviceDetail.repairPerson);
        mTvDeviceInstallPhone.setText(beanDeviceDetail.repairPhone);
        mTvDeviceProperty.setText(beanDeviceDetail.ownerDep);
        mTvDeviceProperter.setText(beanDeviceDetail.propertyName);
        mTvDevicePropertyPhone.setText(beanDeviceDetail.propertyPhone);
        mTvDeviceCharge.setText(beanDeviceDetail.ownerPerson);
        mTvDeviceChargePhone.setText(beanDeviceDetail.ownerPhone);
    }

    // Joins the comma-separated spray times, breaking the line after every third entry
    private String handleSprayTime(String sprayTime) {
        StringBuilder time = new StringBuilder();
        // Null or empty input yields the placeholder text 暂无.
        if (TextUtils.isEmpty(sprayTime)) {
            time.append("暂无");
        } else {
            // String.split drops trailing empty entries, so "a,b," yields two. Trace for
            // "a,b,c,d": after "c" the count i+1 is 3, so a newline follows its comma, giving
            // "a,b,c,\nd". The last entry never gets a comma or a newline.
            String arr[] = sprayTime.split(",");
            for (int i = 0; i < arr.length; i++) {
                time.append(arr[i]);
                if (i < arr.length - 1) {
                    time.append(",");
                    if ((i + 1) % 3 == 0) {
                        time.append("\n");
                    }
                }
            }
        }
        return time.toString();
    }

    /**
     * Maps approveState 0, 1 and 2 to the text colour of the review status; any other is grey.
     */
    private int getStatusBgColor(int type) {
        int result;
        switch (type) {
            case 0:
                result = Color.parseColor("#FFF48921");
                break;
            case 1:
                result = Color.parseColor("#FF74E439");
                break;
            case 2:
                result = Color.parseColor("#FFF42121");
                break;
            default:
                result = Color.parseColor("#FF999999");
                break;
        }
        return result;
    }
}
