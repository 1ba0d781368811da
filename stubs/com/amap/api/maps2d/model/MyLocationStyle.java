// Stand-in for AMap's my-location style (AMap's map cannot be had here): the setters chain and
// keep their values; the map reads the interval at which it hands on the device's fixes.
package com.amap.api.maps2d.model;

public class MyLocationStyle {

    private long mInterval = 1000;
    private BitmapDescriptor mIcon;
    private boolean mShowMyLocation = true;
    private int mType;
    private int mRadiusFillColor;
    private int mStrokeColor;

    public MyLocationStyle interval(long interval) {
        mInterval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        mShowMyLocation = show;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        mRadiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }
}
