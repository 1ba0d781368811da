// Stand-in for AMap's live weather result (AMap's weather service cannot be had here).
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {

    private final LocalWeatherLive mLive;

    LocalWeatherLiveResult(LocalWeatherLive live) {
        mLive = live;
    }

    public LocalWeatherLive getLiveResult() {
        return mLive;
    }
}
