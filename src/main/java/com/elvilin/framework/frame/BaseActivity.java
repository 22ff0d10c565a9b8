package com.elvilin.framework.frame;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elvilin.framework.system.SystemHttp;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.ui.dialog.LoadingDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of every screen: loading dialog, toasts, systems, status bar, and the location permission
 * flow. A screen that sets checkGps in onCreate has the permissions checked once it is created.
 */
public class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_PERMISSIONS = 1000;
    private static final int REQUEST_SETTINGS = 1001;
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    protected Context mContext;
    protected boolean checkGps;

    private LoadingDialog mLoadingDialog;
    private boolean mDeniedOnce;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (checkGps) {
            checkPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        getSystem(SystemHttp.class).cancel(this);
        showLoadingDialog(false);
        super.onDestroy();
    }

    public void showLoadingDialog(boolean show) {
        showLoadingDialog(show, "");
    }

    public void showLoadingDialog(boolean show, String msg) {
        if (mLoadingDialog == null) {
            if (!show) {
                return;
            }
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.showLoading(msg, show);
    }

    public void showToast(String msg) {
        FrameworkUtils.Toast.showShort(msg);
    }

    /**
     * The text itself, or "" for null.
     */
    public String getString(String text) {
        return text == null ? "" : text;
    }

    public <T> T getSystem(Class<T> clazz) {
        return SystemManager.getInstance().getSystem(clazz);
    }

    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(this, PERMISSIONS);
    }

    protected void checkPermissions() {
        if (hasLocationPermission()) {
            onGrantedAllPermission();
        } else {
            EasyPermissions.requestPermissions(this, "需要定位权限才能显示您的位置", REQUEST_PERMISSIONS, PERMISSIONS);
        }
    }

    /**
     * Called when every permission the app asks for is held.
     */
    public void onGrantedAllPermission() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (hasLocationPermission()) {
            onGrantedAllPermission();
        }
    }

    /**
     * The first denial explains why and offers the settings; either way the permissions are
     * checked once more. A later denial only says so.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (mDeniedOnce) {
            showToast("未获得定位权限，无法显示您的位置");
            return;
        }
        mDeniedOnce = true;
        new AlertDialog.Builder(this)
                .setMessage("需要定位权限才能显示您的位置，请在设置中允许")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)), REQUEST_SETTINGS);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermissions();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS) {
            checkPermissions();
        }
    }

    protected void checkGPSServerIsOpen() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onNoGPSPer();
        }
    }

    /**
     * Location is off: offers the location settings.
     */
    public void onNoGPSPer() {
        new AlertDialog.Builder(this)
                .setMessage("定位服务未开启，请打开定位")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
