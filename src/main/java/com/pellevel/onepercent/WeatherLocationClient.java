/*
 * Gets the device's city from a one-shot high-accuracy location fix, looks up live weather for
 * that city, and passes city, temperature and weather to MainActivity.Instance.sendMsg. The
 * location callback starts an asynchronous weather search, and that search's callback caches the
 * result. The cached result is forwarded only when a request is pending. mState records whether a
 * push is pending: the first refresh only caches, while reqWeatherLive or any later refresh marks
 * a request that the next result fulfils. The constructor needs UnityPlayer.currentActivity to be
 * set already.
 */
package com.pellevel.onepercent;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.unity3d.player.UnityPlayer;
import com.pellevel.onepercent.Message.MapPlugMsg;

public class WeatherLocationClient implements AMapLocationListener, WeatherSearch.OnWeatherSearchListener {

    /**
     * FirstReq means no refresh has run yet, HasReq means the next weather result should be
     * pushed, and NoReq means the last result was already sent.
     */
    private enum WeatherInfoReqState {
        FirstReq, HasReq, NoReq
    }

    private AMapLocationClient mLocationClient = null;
    private LocalWeatherLive mWeatherLive;
    private WeatherInfoReqState mState = WeatherInfoReqState.FirstReq;

    public WeatherLocationClient() {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        mLocationClient = new AMapLocationClient(UnityPlayer.currentActivity.getApplication());
        mLocationClient.setLocationOption(locationOption);
        mLocationClient.setLocationListener(this);
    }

    /**
     * On the first call the state stays FirstReq, so the fetched weather is only cached; each
     * later call sets HasReq so the new result is pushed when it arrives.
     */
    public void RefreshWeatherLive() {
        if (mState != WeatherInfoReqState.FirstReq)
            mState = WeatherInfoReqState.HasReq;
        mLocationClient.startLocation();
    }

    public void reqWeatherLive() {
        sendWeatherLiveInfo();
    }

    /**
     * With nothing cached yet, setting HasReq makes onWeatherLiveSearched send as soon as data
     * arrives; otherwise the cached data is sent at once and the pending request is cleared.
     */
    private void sendWeatherLiveInfo() {
        if (mWeatherLive == null) {
            mState = WeatherInfoReqState.HasReq;
            return;
        }
        mState = WeatherInfoReqState.NoReq;
        MapPlugMsg.ReqWeatherLiveP info = new MapPlugMsg.ReqWeatherLiveP();
        info.City = mWeatherLive.getCity();
        info.Temperature = mWeatherLive.getTemperature();
        info.Weather = mWeatherLive.getWeather();
        MainActivity.Instance.sendMsg(info);
    }

    //FOR AMap Location...
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Stopping here keeps a single fix per refresh.
                mLocationClient.stopLocation();
                String city = aMapLocation.getCity();

                // 检索参数为城市和天气类型，天气类型分为实时天气和预报天气
                WeatherSearchQuery query = new WeatherSearchQuery(city, 1);
                WeatherSearch weatherSearch = new WeatherSearch(UnityPlayer.currentActivity.getApplication());
                weatherSearch.setOnWeatherSearchListener(this);
                weatherSearch.setQuery(query);
                weatherSearch.searchWeatherAsyn(); //异步搜索
            } else {
                //定位错误
                Log.e("unity", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }

    }

    //FOR AMAP WeatherInfo....
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        // 1000 is the AMap services success code; other codes or a null result keep the earlier
        // cached weather. A successful result is cached even when nothing is pending, so a later
        // reqWeatherLive can send it at once.
        if (rCode == 1000) {
            if (weatherLiveResult != null) {
                mWeatherLive = weatherLiveResult.getLiveResult();
                if (mState == WeatherInfoReqState.HasReq)
                    sendWeatherLiveInfo();
            }
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }
}
