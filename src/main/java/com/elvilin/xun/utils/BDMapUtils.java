/*
 * Wraps an AMap MapView to show the device's own position as a marker, taken from Android's
 * location providers, alongside device markers whose icons follow run state. It also moves and
 * zooms the camera. startLocation registers this object for updates. Each fix moves the own
 * marker, centres the camera on the first fix, and hands the coordinates with a geocoded address
 * to the listener. The host must forward onResume, onPause and onDestroy; onDestroy also stops the
 * location updates.
 */
package com.elvilin.xun.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.bean.BeanDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The device manager's map: devices as markers by run state, my position from Android's
 * location service, zoom. A listener hears each position with its address.
 */
public class BDMapUtils implements LocationListener {

    public interface OnLocationListener {
        void onLocation(double lat, double lon, String address);
    }

    /**
     * Indexed by sprayRunState; any state outside 0..4 uses the first icon.
     */
    private static final int[] STATE_ICONS = {R.drawable.icon_normal, R.drawable.icon_stop, R.drawable.icon_error,
            R.drawable.icon_offline, R.drawable.icon_forbid};

    private final Context mContext;
    private final MapView mMapView;
    private final AMap mMap;
    /**
     * Holds only device markers; removeAllMarker clears these and keeps the own marker.
     */
    private final List<Marker> mDeviceMarkers = new ArrayList<>();
    private Marker mMyMarker;
    private LatLng mMyLatLng;
    private OnLocationListener mListener;

    public BDMapUtils(Context context, MapView mapView) {
        mContext = context;
        mMapView = mapView;
        // The map view needs onCreate before getMap; null means there is no saved state.
        mapView.onCreate(null);
        mMap = mapView.getMap();
        mMap.getUiSettings().setZoomControlsEnabled(false);
    }

    public void setOnLocationListener(OnLocationListener listener) {
        mListener = listener;
    }

    /**
     * Follows my position; the last known fix shows at once.
     */
    public void startLocation() {
        // Without the location permission nothing is registered and no position is shown.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Updates at most every 10 s and after 10 m of movement; the newest cached fix is shown at
        // once.
        Location last = CommonUtils.requestLocationUpdates(mContext, 10000L, 10f, this);
        if (last != null) {
            onLocationChanged(last);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the first fix moves the camera; later fixes move the marker and leave the camera
        // where the user put it.
        boolean first = mMyLatLng == null;
        mMyLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (mMyMarker == null) {
            // zIndex 2 keeps the own marker above device markers, which use 1.
            mMyMarker = mMap.addMarker(new MarkerOptions().position(mMyLatLng).zIndex(2f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
        } else {
            mMyMarker.setPosition(mMyLatLng);
        }
        if (first) {
            moveToMyLoction();
        }
        if (mListener != null) {
            // Geocoding runs for each fix before the listener hears it; the address is "" when
            // none is found.
            mListener.onLocation(location.getLatitude(), location.getLongitude(),
                    CommonUtils.getAddress(mContext, location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * Does nothing before the first fix.
     */
    public void moveToMyLoction() {
        if (mMyLatLng != null) {
            mMap.moveCamera(CameraUpdateFactory.changeLatLng(mMyLatLng));
        }
    }

    public void zoom(boolean in) {
        // Steps one zoom level from the current one, e.g. from 15 to 16 when zooming in.
        mMap.moveCamera(CameraUpdateFactory.zoomTo(mMap.getCameraPosition().zoom + (in ? 1 : -1)));
    }

    /**
     * A marker for each device, its icon by run state; the camera then shows them all.
     */
    public void addDeviceMarkers(List<BeanDevice> devices) {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (BeanDevice device : devices) {
            LatLng position = new LatLng(device.lat, device.lon);
            // A state of 7 or -1, for example, falls back to index 0.
            int state = device.sprayRunState >= 0 && device.sprayRunState < STATE_ICONS.length ? device.sprayRunState : 0;
            // New markers are added to those already shown; call removeAllMarker first to replace
            // the set.
            mDeviceMarkers.add(mMap.addMarker(new MarkerOptions().position(position).zIndex(1f)
                    .icon(BitmapDescriptorFactory.fromResource(STATE_ICONS[state]))));
            bounds.include(position);
        }
        // An empty list leaves the camera where it is; otherwise the camera fits every device in
        // the list with 100 px padding.
        if (!devices.isEmpty()) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
        }
    }

    public void removeAllMarker() {
        for (Marker marker : mDeviceMarkers) {
            marker.remove();
        }
        mDeviceMarkers.clear();
    }

    public void onResume() {
        mMapView.onResume();
    }

    public void onPause() {
        mMapView.onPause();
    }

    /**
     * Stops location updates before the map view is destroyed.
     */
    public void onDestroy() {
        ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        mMapView.onDestroy();
    }
}
