// Stand-in for AMap's circle (AMap's map cannot be had here): it keeps its centre.
package com.amap.api.maps2d.model;

public class Circle {

    private LatLng mCenter;

    public void setCenter(LatLng center) {
        mCenter = center;
    }

    public LatLng getCenter() {
        return mCenter;
    }
}
