/*
 * STAND-IN for the AMap map SDK, whose map draws through a native library that Robolectric
 * cannot load. Only what the app calls; it draws nothing but keeps the camera, markers and lines.
 */
package com.amap.api.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
