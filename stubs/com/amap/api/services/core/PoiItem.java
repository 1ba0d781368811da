// Stand-in for AMap's place (AMap's search services cannot be had here): a name and its point.
package com.amap.api.services.core;

public class PoiItem {

    private final String mTitle;
    private final LatLonPoint mPoint;

    public PoiItem(String title, LatLonPoint point) {
        mTitle = title;
        mPoint = point;
    }

    public String getTitle() {
        return mTitle;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }
}
