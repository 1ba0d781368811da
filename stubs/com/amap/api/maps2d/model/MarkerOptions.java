// Stand-in for AMap's marker options (AMap's map cannot be had here): the setters chain and keep
// their values.
package com.amap.api.maps2d.model;

public class MarkerOptions {

    private boolean mDraggable;
    private LatLng mPosition;
    private BitmapDescriptor mIcon;

    public MarkerOptions draggable(boolean draggable) {
        mDraggable = draggable;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
