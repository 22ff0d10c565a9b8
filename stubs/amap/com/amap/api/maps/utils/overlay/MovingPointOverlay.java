/*
 * STAND-IN for the AMap map SDK, whose map draws through a native library that Robolectric
 * cannot load. Only what the app calls; it draws nothing but keeps the camera, markers and lines.
 */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a marker along points, one point a step, over the total duration.
 */
public class MovingPointOverlay {

    public interface MoveListener {
        /**
         * @param distance what is left of the way, in points
         */
        void move(double distance);
    }

    private final Marker mMarker;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<LatLng> mPoints = new ArrayList<>();
    private int mTotalDurationSeconds = 10;
    private int mIndex;
    private MoveListener mMoveListener;

    public MovingPointOverlay(AMap map, Marker marker) {
        mMarker = marker;
    }

    public void setPoints(List<LatLng> points) {
        mHandler.removeCallbacksAndMessages(null);
        mPoints = new ArrayList<>(points);
        mIndex = 0;
        if (!mPoints.isEmpty()) {
            mMarker.setPosition(mPoints.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        mTotalDurationSeconds = seconds;
    }

    public void setMoveListener(MoveListener listener) {
        mMoveListener = listener;
    }

    public void startSmoothMove() {
        mHandler.removeCallbacksAndMessages(null);
        if (mPoints.size() < 2) {
            return;
        }
        final long step = mTotalDurationSeconds * 1000L / (mPoints.size() - 1);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIndex++;
                mMarker.setPosition(mPoints.get(mIndex));
                if (mMoveListener != null) {
                    mMoveListener.move(mPoints.size() - 1 - mIndex);
                }
                if (mIndex < mPoints.size() - 1) {
                    mHandler.postDelayed(this, step);
                }
            }
        }, step);
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
