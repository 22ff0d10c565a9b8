/*
 * STAND-IN for the AMap map SDK, whose map draws through a native library that Robolectric
 * cannot load. Only what the app calls; it draws nothing but keeps the camera, markers and lines.
 */
package com.amap.api.maps.model.animation;

public class AlphaAnimation extends Animation {

    final float mFrom;
    final float mTo;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        mFrom = fromAlpha;
        mTo = toAlpha;
    }
}
