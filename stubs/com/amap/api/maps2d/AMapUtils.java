// Stand-in for AMap's map utilities (AMap's map cannot be had here).
package com.amap.api.maps2d;

import android.location.Location;

import com.amap.api.maps2d.model.LatLng;

public class AMapUtils {

    /** Metres between the two points. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        float[] distance = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, distance);
        return distance[0];
    }
}
