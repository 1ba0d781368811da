// Stand-in for AMap's location result (AMap's location service cannot be had here): the device's
// fix with the city that the location client named for it, or an error code and its text.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    String mCity;
    int mErrorCode;
    String mErrorInfo;

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return mCity;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }
}
