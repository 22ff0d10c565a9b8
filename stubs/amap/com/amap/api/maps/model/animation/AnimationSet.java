/*
 * STAND-IN for the AMap map SDK, whose map draws through a native library that Robolectric
 * cannot load. Only what the app calls; it draws nothing but keeps the camera, markers and lines.
 */
package com.amap.api.maps.model.animation;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends Animation {

    private final List<Animation> mAnimations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
    }

    public void addAnimation(Animation animation) {
        mAnimations.add(animation);
    }
}
