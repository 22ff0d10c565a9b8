/*
 * STAND-IN for the AMap map SDK, whose map draws through a native library that Robolectric
 * cannot load. Only what the app calls; it draws nothing but keeps the camera, markers and lines.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
