/*
 * Home screen that shows device markers on a map, filtered by a run-state code chosen from a
 * toolbar drop-down. initView builds the menu and requests devices for the current code;
 * onViewCreated then creates the map helper, which every success callback and the pause, resume
 * and destroy hooks depend on. Each success clears all markers before drawing the new set. The
 * toolbar's right items open the state picker or search, and the left item opens notices.
 */
package com.elvilin.xun.mvp.ui.fragment.home;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvilin.framework.frame.BaseFragment;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.contract.ContractDevices;
import com.elvilin.xun.mvp.model.bean.BeanDevice;
import com.elvilin.xun.mvp.model.bean.BeanItem;
import com.elvilin.xun.mvp.presenter.PresenterDevices;
import com.elvilin.xun.mvp.ui.activity.notice.ActivityNotices;
import com.elvilin.xun.mvp.ui.activity.search.SearchActivity;
import com.elvilin.xun.mvp.ui.widget.SingleSelectDialog;
import com.elvilin.xun.mvp.ui.widget.ToolBar;
import com.elvilin.xun.utils.BDMapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeDeviceFragment extends BaseFragment implements ContractDevices.View {

    Unbinder unbinder;
    private PresenterDevices mPresenters;
    @BindView(R.id.toolbar)
    ToolBar mToolBar;

    private BDMapUtils mMapUtils;

    /**
     * 5 is the code of the first menu entry and is sent as sprayRunState.
     */
    private Integer mDeviceStatus = 5;
    private List<BeanItem> mMenuDatas;

    public void getDeviceDistributionFromNet() {
        // mDeviceStatus is read when this runs, so picking the entry coded 2 sends
        // sprayRunState=2.
        mPresenters.getDevices4Home(this, new HashMap<String, String>() {{
            put("sprayRunState", mDeviceStatus.toString());
        }});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mPresenters = new PresenterDevices(this);
        mMenuDatas = new ArrayList<>();
        // Codes are strings that the listener parses with Integer.valueOf, so each must be
        // numeric.
        mMenuDatas.add(new BeanItem("5", "全部", R.drawable.icon_all));
        mMenuDatas.add(new BeanItem("1", "停止", R.drawable.icon_stop));
        mMenuDatas.add(new BeanItem("2", "故障", R.drawable.icon_error));
        mMenuDatas.add(new BeanItem("4", "禁用", R.drawable.icon_forbid));
        mMenuDatas.add(new BeanItem("3", "离线", R.drawable.icon_offline));
        mMenuDatas.add(new BeanItem("0", "正常", R.drawable.icon_normal));
        mToolBar.setOnRightClickedListener(index -> {
            if (index == 0) {
                new SingleSelectDialog.Builder(mContext)
                        .setDatas(mMenuDatas)
                        .showDropDownAs(mToolBar)
                        .setListener((item, position) -> {
                            mDeviceStatus = Integer.valueOf(item.code);
                            getDeviceDistributionFromNet();
                        })
                        .builder()
                        .show();
            } else if (index == 1) {
                SearchActivity.jump(mContext);
            }
        });
        mToolBar.setOnLeftClickedListener(() -> ActivityNotices.jump(mContext));
        getDeviceDistributionFromNet();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBDMap();
    }

    private void initBDMap() {
        // getView is non-null here because this is called from onViewCreated.
        mMapUtils = new BDMapUtils(mContext, getView().findViewById(R.id.map_view));
        mMapUtils.startLocation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map helper is released before the bindings are cleared.
        mMapUtils.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onGetDevicesFailure(Response response) {
        FrameworkUtils.Toast.showShort(response.mMessage);
    }

    @Override
    public void onGetDevicesSuccess(List<BeanDevice> beanDevices) {
        // Markers are cleared first, so an empty result leaves a blank map and a toast.
        mMapUtils.removeAllMarker();
        if (beanDevices == null || beanDevices.size() == 0)
            FrameworkUtils.Toast.showShort("未获取到设备");
        else
            mMapUtils.addDeviceMarkers(beanDevices);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapUtils.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapUtils.onResume();
    }

    @Override
    public void onShowLoading(boolean isShow, String msg) {
        showLoadingDialog(isShow, msg);
    }

    /**
     * Click wiring for these ids is set up by the binding class.
     */
    @OnClick({R.id.ll_location, R.id.btn_zoom_increase, R.id.btn_zoom_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_location:
                mMapUtils.moveToMyLoction();
                break;
            case R.id.btn_zoom_increase:
                mMapUtils.zoom(true);
                break;
            case R.id.btn_zoom_reduce:
                mMapUtils.zoom(false);
                break;
        }
    }

    /**
     * 设置未读消息数
     */
    public void setUnreadCount(int num) {
        // Passes the count to the toolbar's left function, the same item that opens the notices
        // screen.
        mToolBar.setFunctionLeftNum(num);
    }
}
