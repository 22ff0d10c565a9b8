/*
 * STAND-IN for the AMap map SDK, whose map draws through a native library that Robolectric
 * cannot load. Only what the app calls; it draws nothing but keeps the camera, markers and lines.
 */
package com.amap.api.maps.model;

public class MarkerOptions {

    LatLng mPosition;
    float mZIndex;
    BitmapDescriptor mIcon;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }
}
