// Stand-in for AMap's location client (the device and AMap's servers cannot be had here):
// startLocation answers once, on the main looper, with the device's last known GPS fix from
// Android's LocationManager, named after the nearest city that the host's part has named.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class AMapLocationClient {

    private static final Map<String, double[]> sCities = new LinkedHashMap<>();

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption;
    private AMapLocationListener mListener;
    private boolean mStarted;

    /** Names a city and its centre, as AMap's servers know it. */
    public static void addCity(String name, double latitude, double longitude) {
        sCities.put(name, new double[]{latitude, longitude});
    }

    public AMapLocationClient(Context context) {
        mContext = context;
    }

    /**
     * This stub keeps the option but never reads it, so each startLocation answers exactly once;
     * AMap's client keeps locating at the option's interval unless once-location is set.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted || mListener == null)
                    return;
                mStarted = false;
                // The fix is the device's last known GPS location, with the city named by distance
                // from the table, not by AMap's own lookup.
                mListener.onLocationChanged(locate());
            }
        });
    }

    public void stopLocation() {
        mStarted = false;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            AMapLocation location = new AMapLocation(new Location(LocationManager.GPS_PROVIDER));
            location.mErrorCode = 12;
            location.mErrorInfo = "no location fix";
            return location;
        }

        AMapLocation location = new AMapLocation(fix);
        float nearest = Float.MAX_VALUE;
        float[] distance = new float[1];
        for (Map.Entry<String, double[]> city : sCities.entrySet()) {
            Location.distanceBetween(fix.getLatitude(), fix.getLongitude(),
                    city.getValue()[0], city.getValue()[1], distance);
            if (distance[0] < nearest) {
                nearest = distance[0];
                location.mCity = city.getKey();
            }
        }
        if (location.mCity == null) {
            location.mErrorCode = 8;
            location.mErrorInfo = "no city known for this fix";
        }
        return location;
    }
}
