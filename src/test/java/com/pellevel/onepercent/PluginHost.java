package com.pellevel.onepercent;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.weather.WeatherSearch;
import com.pellevel.onepercent.Message.MapPlugMsg;
import com.pellevel.onepercent.Message.StringIntputStream;
import com.pellevel.onepercent.Message.StringOutputStream;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Plays Unity's part: feeds the AMap stand-in and the device, launches MainActivity, calls the
 * private static MainActivity.receiveMsg as the game does and reads what comes back through
 * UnitySendMessage.
 */
public abstract class PluginHost {

    /** The shipped game data, laid out as RootPath/asset/plugin/. */
    public static final String ROOT_PATH = new File("gamedata").getAbsolutePath();
    public static final double LAT = 31.2304, LON = 121.4737;
    public static final int NEAR_TARGET = 1, FAR_TARGET = 2;
    public static final double FAR_METRES = 360;

    /** One place for each of MapConfig.json's search keys, all within its SearchRange. */
    public static final double[][] PLACES = {{LAT + 0.001, LON + 0.001}, {LAT - 0.001, LON + 0.002},
            {LAT + 0.002, LON - 0.001}};

    static {
        AMapLocationClient.addCity("上海", LAT, LON);
        AMapLocationClient.addCity("杭州", 30.2741, 120.1551);
        WeatherSearch.putLiveWeather("上海", "21", "多云");
        String[] names = {"人民公园", "第一餐厅", "实验学校"};
        for (int i = 0; i < names.length; i++)
            PoiSearch.addPlace(names[i], PLACES[i][0], PLACES[i][1]);
    }

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    private long mFixTime = System.currentTimeMillis();

    protected MainActivity start() {
        UnityPlayer.SentMessages.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    @After
    public void finish() {
        if (controller != null)
            controller.pause().stop().destroy();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls MainActivity.receiveMsg as the game does, then lets the main looper run. */
    protected static void receive(String msg) throws Exception {
        Method receive = MainActivity.class.getDeclaredMethod("receiveMsg", String.class);
        receive.setAccessible(true);
        receive.invoke(null, msg);
        idle();
    }

    /** A fix of the device's GPS, each one 20 s after the one before. */
    protected void fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        mFixTime += 20000;
        location.setTime(mFixTime);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    /**
     * Message 0 as the game writes it: fighters 11, 12 and an empty slot; dragons 11 to 14 (dragon
     * and character configs 1 to 3, then 4 and 1); a target 50 m north of the player and one
     * FAR_METRES north.
     */
    protected static String mapMsg(boolean guide, int recoveryStart, int gold, int stamina,
                                   int currentTarget, int roamTimeStamp) {
        StringOutputStream out = new StringOutputStream();
        out.write(MapPlugMsg.MapPlugEnum.ShowMapQ);
        out.write(ROOT_PATH);
        out.write(guide);
        out.write(recoveryStart);
        out.write(gold);
        out.write(stamina);
        out.write(currentTarget);
        out.write(roamTimeStamp);
        out.write(LON);
        out.write(LAT);
        out.writeIntArray(new ArrayList<>(Arrays.asList(11, 12, 0)));
        int[][] dragons = {{11, 1, 1, 5, 80, 100, 30}, {12, 2, 2, 7, 120, 150, 45},
                {13, 3, 3, 2, 40, 60, 12}, {14, 4, 1, 9, 200, 200, 70}};
        ArrayList<Integer> dragonFields = new ArrayList<>();
        for (int[] dragon : dragons)
            for (int field : dragon)
                dragonFields.add(field);
        out.writeIntArray(dragonFields);
        out.write(new ArrayList<>(Arrays.asList(
                target(NEAR_TARGET, 50, MapPlugMsg.TargetReward.Candy),
                target(FAR_TARGET, FAR_METRES, MapPlugMsg.TargetReward.Egg))));
        return out.toString();
    }

    protected static String mapMsg() {
        return mapMsg(false, 0, 100, 20, 0, 0);
    }

    private static MapPlugMsg.TargetInfo target(int id, double metresNorth, MapPlugMsg.TargetReward reward) {
        MapPlugMsg.TargetInfo target = new MapPlugMsg.TargetInfo();
        target.Id = id;
        target.Level = id * 2;
        target.Latitude = LAT + metresNorth / 111320.0;
        target.Longitude = LON;
        target.Reward = reward;
        return target;
    }

    protected MapFragment map() {
        return (MapFragment) activity.getFragmentManager().findFragmentById(R.id.am_main);
    }

    protected AMap amap() {
        return ((MapView) view(R.id.map)).getMap();
    }

    protected Marker marker(int targetId) {
        for (Marker m : amap().getMapScreenMarkers())
            if (((MapPlugMsg.TargetInfo) m.getObject()).Id == targetId)
                return m;
        return null;
    }

    protected View view(int id) {
        return activity.findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    /** The messages sent back to the game since the last call, each opened at its code. */
    protected static ArrayList<StringIntputStream> sent() {
        ArrayList<StringIntputStream> ret = new ArrayList<>();
        for (String msg : UnityPlayer.SentMessages)
            ret.add(new StringIntputStream(msg));
        UnityPlayer.SentMessages.clear();
        return ret;
    }
}
