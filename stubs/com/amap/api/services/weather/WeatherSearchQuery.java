// Stand-in for AMap's weather query (AMap's weather service cannot be had here): a city and the
// kind of weather asked, 1 for live.
package com.amap.api.services.weather;

public class WeatherSearchQuery {

    private final String mCity;
    private final int mType;

    public WeatherSearchQuery(String city, int type) {
        mCity = city;
        mType = type;
    }

    public String getCity() {
        return mCity;
    }
}
