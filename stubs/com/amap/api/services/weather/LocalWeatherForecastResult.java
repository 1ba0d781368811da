// Stand-in for AMap's weather forecast result (AMap's weather service cannot be had here); the
// stand-in service answers live weather only.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
