// Stand-in for AMap's marker image factory (AMap's renderer cannot be had here).
package com.amap.api.maps2d.model;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
