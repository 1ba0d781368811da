// Stand-in for AMap's marker image (AMap's renderer cannot be had here): it keeps what it is made
// from, a resource id or a view, and draws nothing.
package com.amap.api.maps2d.model;

public class BitmapDescriptor {

    private final Object mSource;

    BitmapDescriptor(Object source) {
        mSource = source;
    }
}
