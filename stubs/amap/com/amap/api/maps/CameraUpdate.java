/*
 * STAND-IN for the AMap map SDK, whose map draws through a native library that Robolectric
 * cannot load. Only what the app calls; it draws nothing but keeps the camera, markers and lines.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * A change of the camera, applied to where it stands.
 */
public abstract class CameraUpdate {

    abstract CameraPosition apply(CameraPosition current);
}
