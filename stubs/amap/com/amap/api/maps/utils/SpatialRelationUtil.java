/*
 * STAND-IN for the AMap map SDK, whose map draws through a native library that Robolectric
 * cannot load. Only what the app calls; it draws nothing but keeps the camera, markers and lines.
 */
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    /**
     * The point of the line nearest to point, with the index of the segment's start it lies on
     * (degrees taken as plane coordinates).
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> line, LatLng point) {
        if (line.size() == 1) {
            return new Pair<>(0, line.get(0));
        }
        int bestIndex = 0;
        LatLng best = line.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < line.size() - 1; i++) {
            LatLng a = line.get(i);
            LatLng b = line.get(i + 1);
            double dx = b.longitude - a.longitude;
            double dy = b.latitude - a.latitude;
            double lengthSquared = dx * dx + dy * dy;
            double t = lengthSquared == 0 ? 0 : ((point.longitude - a.longitude) * dx + (point.latitude - a.latitude) * dy) / lengthSquared;
            t = Math.max(0, Math.min(1, t));
            LatLng nearest = new LatLng(a.latitude + t * dy, a.longitude + t * dx);
            double distance = Math.hypot(nearest.latitude - point.latitude, nearest.longitude - point.longitude);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestIndex = i;
                best = nearest;
            }
        }
        return new Pair<>(bestIndex, best);
    }
}
