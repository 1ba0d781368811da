// Stand-in for AMap's circle options (AMap's map cannot be had here): the setters chain and keep
// their values.
package com.amap.api.maps2d.model;

public class CircleOptions {

    private int mFillColor;
    private double mRadius;

    public CircleOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    public CircleOptions radius(double radius) {
        mRadius = radius;
        return this;
    }
}
