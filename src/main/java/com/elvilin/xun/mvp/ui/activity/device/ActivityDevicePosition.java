/*
 * Opens a map centred on one device. onCreate starts the helper's location tracking, places a
 * marker at the lat and lon extras and moves the camera there. BDMapUtils handles location, zoom
 * and the map's lifecycle, with onPause, onResume and onDestroy forwarded to it.
 */
package com.elvilin.xun.mvp.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.xun.R;
import com.elvilin.xun.utils.BDMapUtils;

/**
 * Map screen for a device: the "status", "lat" and "lon" extras arrive through jump.
 */
public class ActivityDevicePosition extends BaseActivity {


    /**
     * Created in onCreate; the click and lifecycle methods all rely on it.
     */
    private BDMapUtils mMapUtil;
    private String mStatus;

    /**
     * lat and lon go in as doubles, so onCreate reads them with getDoubleExtra; status may be
     * null.
     */
    public static void jump(Context context, String status, double lat, double lon) {
        Intent intent = new Intent(context, ActivityDevicePosition.class);
        intent.putExtra("status", status);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_position);
        ButterKnife.bind(this);
        mStatus = getIntent().getStringExtra("status");
        MapView mapView = findViewById(R.id.map_view);
        mMapUtil = new BDMapUtils(this, mapView);
        mMapUtil.startLocation();
        // The device is marked where it stands, and the camera is put on it.
        LatLng device = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lon", 0));
        mapView.getMap().addMarker(new MarkerOptions().position(device)
                .icon(BitmapDescriptorFactory.fromResource(getIcon(TextUtils.isEmpty(mStatus) ? 0 : Integer.parseInt(mStatus)))));
        mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(device));
    }

    /**
     * Returns icon_normal whatever status is given.
     */
    private int getIcon(int status) {
        return R.drawable.icon_normal;
    }

    /**
     * The location button recentres on me; each zoom button calls zoom with true or false.
     */
    @OnClick({R.id.ll_location, R.id.btn_zoom_increase, R.id.btn_zoom_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_location:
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


    @Override
    protected void onDestroy() {
        // Forwarded after the activity's own teardown, so the helper is told when the screen is
        // destroyed.
        super.onDestroy();
        mMapUtil.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are passed on so the helper follows the activity's visibility.
        mMapUtil.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapUtil.onResume();
    }
}
