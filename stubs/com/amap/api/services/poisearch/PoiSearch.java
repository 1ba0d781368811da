// Stand-in for AMap's place search (AMap's web service cannot be had here): it searches the places
// that the host's part has put in its table, by keyword and distance, and answers on the main
// looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    private static final ArrayList<PoiItem> sPlaces = new ArrayList<>();

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    /** Puts a place in the service's table. */
    public static void addPlace(String name, double latitude, double longitude) {
        sPlaces.add(new PoiItem(name, new LatLonPoint(latitude, longitude)));
    }

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> found = new ArrayList<>();
        float[] distance = new float[1];
        for (PoiItem place : sPlaces) {
            if (!place.getTitle().contains(mQuery.mKeyword))
                continue;
            if (mBound != null) {
                LatLonPoint p = place.getLatLonPoint();
                Location.distanceBetween(mBound.mCenter.getLatitude(), mBound.mCenter.getLongitude(),
                        p.getLatitude(), p.getLongitude(), distance);
                if (distance[0] > mBound.mRadius)
                    continue;
            }
            found.add(place);
        }
        int from = Math.min(found.size(), mQuery.mPageNum * mQuery.mPageSize);
        int to = Math.min(found.size(), from + mQuery.mPageSize);
        final ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, to));

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // rCode 1000 is AMap's success code; this stub always reports success, even for an
                // empty page, and never calls onPoiItemSearched.
                if (mListener != null)
                    mListener.onPoiSearched(new PoiResult(page), 1000);
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String mKeyword;
        int mPageSize = 20;
        int mPageNum;

        /**
         * Category and city are ignored; only the keyword, page and bound filter the table.
         */
        public Query(String keyword, String category, String city) {
            mKeyword = keyword;
        }

        public void setPageSize(int size) {
            mPageSize = size;
        }

        public void setPageNum(int num) {
            mPageNum = num;
        }
    }

    public static class SearchBound {
        final LatLonPoint mCenter;
        final int mRadius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            mCenter = center;
            mRadius = radiusInMeters;
        }
    }
}
