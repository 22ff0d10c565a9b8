package com.elvilin.xun.mvp.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.xun.R;
import com.elvilin.xun.utils.BDMapUtils;

/**
 * Map screen for devices. The "status" extra arrives through jump.
 */
public class ActivityDevicePosition extends BaseActivity {


    private BDMapUtils mMapUtil;
    private String mStatus;

    public static void jump(Context context, String status) {
        Intent intent = new Intent(context, ActivityDevicePosition.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_position);
        ButterKnife.bind(this);
        mStatus = getIntent().getStringExtra("status");
        mMapUtil = new BDMapUtils(this, findViewById(R.id.map_view));
        mMapUtil.startLocation();
    }

    private int getIcon(int status) {
        int result = R.drawable.icon_normal;
        return result;
    }

    /**
     * The location button recentres on me; each zoom button calls zoom with true or false.
     */
    @OnClick({2131231082, R.id.btn_zoom_increase, R.id.btn_zoom_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131231082:
                mMapUtil.moveToMyLoction();
                break;
            case R.id.btn_zoom_increase:
                mMapUtil.zoom(true);
                break;
            case R.id.btn_zoom_reduce:
                mMapUtil.zoom(false);
                break;
        }
    }


    /**
     * The map helper is told of each lifecycle change after the base activity has handled it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapUtil.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapUtil.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapUtil.onResume();
    }
}
