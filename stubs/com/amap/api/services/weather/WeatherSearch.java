// Stand-in for AMap's weather service (AMap's web service cannot be had here): it answers on the
// main looper with the city's live weather from the table that the host's part fills.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class WeatherSearch {

    private static final Map<String, LocalWeatherLive> sLiveWeather = new HashMap<>();

    private OnWeatherSearchListener mListener;
    private WeatherSearchQuery mQuery;

    /** Puts a city's live weather in the service's table. */
    public static void putLiveWeather(String city, String temperature, String weather) {
        sLiveWeather.put(city, new LocalWeatherLive(city, temperature, weather));
    }

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        mListener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        mQuery = query;
    }

    public void searchWeatherAsyn() {
        final LocalWeatherLive live = sLiveWeather.get(mQuery.getCity());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null)
                    return;
                if (live == null)
                    mListener.onWeatherLiveSearched(null, 1802);   // the service knows no such city
                else
                    mListener.onWeatherLiveSearched(new LocalWeatherLiveResult(live), 1000);
            }
        });
    }

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }
}
