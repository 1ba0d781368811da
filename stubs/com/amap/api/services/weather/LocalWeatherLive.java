// Stand-in for AMap's live weather (AMap's weather service cannot be had here).
package com.amap.api.services.weather;

public class LocalWeatherLive {

    private final String mCity;
    private final String mTemperature;
    private final String mWeather;

    LocalWeatherLive(String city, String temperature, String weather) {
        mCity = city;
        mTemperature = temperature;
        mWeather = weather;
    }

    public String getCity() {
        return mCity;
    }

    public String getTemperature() {
        return mTemperature;
    }

    public String getWeather() {
        return mWeather;
    }
}
