// Stand-in for AMap's marker (AMap's map cannot be had here): a point on the map with the object
// that its owner set; destroy takes it off the map.
package com.amap.api.maps2d.model;

import java.util.Collection;

public class Marker {

    private final LatLng mPosition;
    private final Collection<Marker> mMap;
    private Object mObject;

    public Marker(LatLng position, Collection<Marker> map) {
        mPosition = position;
        mMap = map;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public Object getObject() {
        return mObject;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void destroy() {
        mMap.remove(this);
    }
}
