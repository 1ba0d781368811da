// Stand-in for AMap's 2D map (AMap's renderer cannot be had here): it keeps its markers, circles
// and camera, and while my-location is enabled it hands each of the device's fixes from Android's
// LocationManager, at the style's interval, to the OnMyLocationChangeListener.
package com.amap.api.maps2d;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private final LocationManager mLocationManager;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Circle> mCircles = new ArrayList<>();
    private LatLng mCameraTarget = new LatLng(0, 0);
    private float mCameraZoom = 10f;
    private MyLocationStyle mLocationStyle = new MyLocationStyle();
    private boolean mMyLocationEnabled;
    private OnMarkerClickListener mMarkerClickListener;
    private OnMyLocationChangeListener mMyLocationListener;

    private final LocationListener mDeviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mMyLocationListener != null)
                mMyLocationListener.onMyLocationChange(location);
        }
    };

    AMap(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The listener is kept but this stub never calls it, because nothing here is tapped; AMap
     * calls it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mMyLocationListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.mZoom != null)
            mCameraZoom = update.mZoom;
        if (update.mTarget != null)
            mCameraTarget = update.mTarget;
    }

    /**
     * The camera jumps at once, unlike AMap, which animates the change over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(mCameraTarget, mCameraZoom);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mLocationStyle = style;
        if (mMyLocationEnabled)
            requestFixes();
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        if (enabled)
            requestFixes();
        else
            mLocationManager.removeUpdates(mDeviceListener);
    }

    private void requestFixes() {
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                mLocationStyle.getInterval(), 0f, mDeviceListener, Looper.getMainLooper());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), mMarkers);
        mMarkers.add(marker);
        return marker;
    }

    /**
     * Every marker is returned whatever the camera shows; AMap returns only the markers on screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    /**
     * The options are ignored, so the circle's centre stays null until setCenter; AMap takes
     * centre and radius from the options.
     */
    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle();
        mCircles.add(circle);
        return circle;
    }

    public void clear() {
        mMarkers.clear();
        mCircles.clear();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
