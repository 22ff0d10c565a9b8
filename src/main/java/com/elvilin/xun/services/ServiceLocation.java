/*
 * Runs as a started service that tracks the device position through Android's location providers.
 * onStartCommand registers for updates with the interval and distance from the saved preferences.
 * Each fix, including the last known one at start, goes through onLocationChanged. There it
 * refreshes the static position and address that other code reads and posts event 101 on the
 * default EventBus. While logged in, it also sends a report with the battery level, no more often
 * than the report interval. On Android O and later the service runs in the foreground with a
 * low-importance notification.
 */
package com.elvilin.xun.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.elvilin.xun.R;
import com.elvilin.xun.app.EventBusTag;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.LocationBean;
import com.elvilin.xun.system.MyRequestCallback;
import com.elvilin.xun.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Follows my position with Android's location service: each fix is kept, posted as event 101
 * with a LocationBean, and reported to the server at the interval the config gives.
 */
public class ServiceLocation extends Service implements LocationListener {

    private static final int NOTIFICATION_ID = 101;
    private static final String CHANNEL_ID = "location";

    /**
     * Shared through the static getters; null until the first fix arrives.
     */
    private static LatLng sCurrentLatLng;
    private static String sCurrentAddress;

    /**
     * Time of the last report in milliseconds; starting at 0 makes the first fix after login
     * report at once.
     */
    private long mLastReport;

    public static LatLng getCurrentLatLng() {
        return sCurrentLatLng;
    }

    public static String getCurrentAddress() {
        return sCurrentAddress;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel must exist before the foreground notification can be posted on it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            startForeground(NOTIFICATION_ID, new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.icon_location)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.str_locating))
                    .build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without the permission the service stops itself and asks not to be restarted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        }
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        // The interval is stored in seconds and converted here to milliseconds; the helper removes
        // this listener first, so repeated starts do not double the registrations.
        Location last = CommonUtils.requestLocationUpdates(this, prefs.getLocationTime() * 1000L, prefs.getOffset(), this);
        if (last != null) {
            onLocationChanged(last);
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        sCurrentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        sCurrentAddress = CommonUtils.getAddress(this, location.getLatitude(), location.getLongitude());
        EventBus.getDefault().post(new EventBusTag(101, new LocationBean(location.getLatitude(), location.getLongitude())));
        long now = System.currentTimeMillis();
        // Throttles reports: with a report time of 60, a fix 30 s after the last report is only
        // posted as an event, not sent, and it leaves mLastReport unchanged.
        if (SharedPreferencesManager.getInstance().isLogin()
                && now - mLastReport >= SharedPreferencesManager.getInstance().getReportTime() * 1000L) {
            mLastReport = now;
            report(location);
        }
    }

    private void report(Location location) {
        JSONObject point = new JSONObject();
        try {
            point.put("latitude", location.getLatitude());
            point.put("longitude", location.getLongitude());
        } catch (JSONException e) {
            return;
        }
        BatteryManager battery = (BatteryManager) getSystemService(BATTERY_SERVICE);
        // Battery level in percent; 0 when the battery service is absent.
        int power = battery == null ? 0 : battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // Sends the address that onLocationChanged has just stored; the empty callback only logs
        // the answer.
        Api.getInstance().getReportLocation(this, power, sCurrentAddress, point, new MyRequestCallback<String>() {});
    }

    /**
     * Stops the location updates so the providers no longer call into a destroyed service.
     */
    @Override
    public void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }
}
