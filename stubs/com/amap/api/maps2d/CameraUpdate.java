// Stand-in for AMap's camera change (AMap's map cannot be had here): a new zoom or a new target.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class CameraUpdate {

    final Float mZoom;
    final LatLng mTarget;

    CameraUpdate(Float zoom, LatLng target) {
        mZoom = zoom;
        mTarget = target;
    }
}
