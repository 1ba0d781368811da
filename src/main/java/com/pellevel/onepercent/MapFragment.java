/*
 * Hosts the map screen: it decodes the map state passed in the fragment arguments, shows the
 * player's position with a fight-range circle, and lets the player search nearby places to spawn
 * targets and then fight or roam to them. Location fixes, marker taps and POI search results
 * arrive through the three listener interfaces and all change one shared MapData instance. Every
 * player action is reported by sending a MapPlugMsg through MainActivity.Instance. Config is
 * loaded from JSON files under the root path carried in the map data, so the data must be decoded
 * before the config is read.
 */
package com.pellevel.onepercent;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.pellevel.onepercent.Config.CharacterCfgs;
import com.pellevel.onepercent.Config.MapConfig;
import com.pellevel.onepercent.Message.MapPlugMsg;
import com.pellevel.onepercent.Message.StringIntputStream;
import com.pellevel.onepercent.View.DragonInfoPanelView;
import com.pellevel.onepercent.View.DragonSelectView;
import com.pellevel.onepercent.View.HelpView;
import com.pellevel.onepercent.View.MarkView;
import com.pellevel.onepercent.View.RoamView;
import com.pellevel.onepercent.View.SearchView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Random;

public class MapFragment extends Fragment implements AMap.OnMyLocationChangeListener,
        AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener{
    //Consts
    private final float mZoomLevel = 16f; // 地图缩放值
    /**
     * True until the first location fix, which raises the update interval and creates the range
     * circle once.
     */
    private boolean mIsFristLocation = true;
    /**
     * Update interval in milliseconds (10 seconds) used after the first fix; mapInit starts at
     * 1000 ms so the first position comes quickly.
     */
    private final int mLocationInterval = 10*1000;

    //Manager
    private MapView mMapView;
    /**
     * Taken from mMapView in mapInit; every marker, circle and camera call goes through it.
     */
    private AMap mMap;
    private FrameLayout mUILayer;
    private HelpView mHelpView;
    private MyLocationStyle mLocationStyle;
    private DragonInfoPanelView mPanel;

    //Widget
    private RoamView mRoamView;
    public SearchView mSearch;
    /**
     * Tracks the target markers that are shown; newest first, since addMarkView inserts at the
     * head.
     */
    private LinkedList<Marker> mMarkerList;
    /**
     * One entry per child of the select area, indexed by fighter slot; uiLoad and selectFight
     * write through the same index as MapData.Fighters.
     */
    private DragonSelectView[] mSelectViews;

    //Data&Cfg
    private MapData mMapData;
    /**
     * Looked up by character id through getCharacterCfg.
     */
    private CharacterCfgs mCharacterCfgs;
    /**
     * Parsed from MapConfig.json; search, spawn, range and roam cost values all come from here.
     */
    private MapConfig mCfg;
    /**
     * Created on the first location fix, so onMyLocationChange is the only code that may touch it.
     */
    private Circle mCircle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map state arrives as a packed string under "mapInit"; readId consumes the message id
        // so that unPack starts at the payload.
        View v = inflater.inflate(R.layout.frgment_map, container, false);
        String infoStr = getArguments().getString("mapInfo");
        MapPlugMsg.ShowMapQ msg = new MapPlugMsg.ShowMapQ();
        StringIntputStream iStream = new StringIntputStream(infoStr);
        iStream.readId();
        msg.unPack(iStream);
        mMapData = new MapData(msg.Info);

        //Init
        mapInit(v, savedInstanceState);
        // Config must load before uiInit, which reads mCfg.SearchCost, and the map data must be
        // decoded before it because asset paths use its RootPath.
        initConfig();
        uiInit(v);
        // uiLoad comes last because it needs mRoamView and mSelectViews set up by uiInit.
        uiLoad();

        return v;
    }

    private void mapInit(View v, Bundle savedInstanceState) {
        mMapView = v.findViewById(R.id.map);
        // MapView needs onCreate before getMap; the lifecycle overrides below forward the
        // remaining events.
        mMapView.onCreate(savedInstanceState);
        mMap = mMapView.getMap();
        mMap.setOnMarkerClickListener(this);
        mMap.setOnMyLocationChangeListener(this);
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(mZoomLevel);
        mMap.moveCamera(cameraUpdate);

        BitmapDescriptor icon = BitmapDescriptorFactory
                .fromResource(R.mipmap.location);
        mLocationStyle = new MyLocationStyle();
        mLocationStyle.interval(1000);
        mLocationStyle.myLocationIcon(icon);
        mLocationStyle.showMyLocation(true);
        // Transparent fill and stroke hide the SDK accuracy circle; the fight-range circle added
        // in onMyLocationChange is drawn instead.
        mLocationStyle.myLocationType(6);
        mLocationStyle.radiusFillColor(Color.TRANSPARENT);
        mLocationStyle.strokeColor(Color.TRANSPARENT);
        mMap.setMyLocationStyle(mLocationStyle);
        mMap.setMyLocationEnabled(true);
    }

    private void uiInit(View v){
        mUILayer = v.findViewById(R.id.fm_ui_layer);
        // In guide-fight mode the whole UI layer is hidden, and onMyLocationChange spawns the
        // single guide target instead.
        if(mMapData.IsGuideFight)
            mUILayer.setVisibility(View.GONE);
        else
            mUILayer.setVisibility(View.VISIBLE);
        mHelpView = v.findViewById(R.id.fm_helpView);
        mRoamView = v.findViewById(R.id.fm_roamView);
        mPanel = v.findViewById(R.id.fm_panelView);

        mHelpView.setVisibility(View.GONE);
        mRoamView.setVisibility(View.GONE);
        mPanel.hide();

        // Back pops this fragment and shows Unity before the back notice is sent.
        v.findViewById(R.id.lmt_backRipple).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToUnity();
                MainActivity.Instance.sendMsg(new MapPlugMsg.NoticeBackQ());
            }
        });

        v.findViewById(R.id.lmt_helpRipple).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHelpView.setVisibility(View.VISIBLE);
            }
        });

        v.findViewById(R.id.lmu_myLocateRip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMapToMyLocation();
            }
        });

        mSearch = v.findViewById(R.id.lmu_searchView);
        mSearch.setStaminaCost(mCfg.SearchCost);
        mSearch.setStaminaLeft(mMapData.Stamina);
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoPOISearch();
            }
        });

        LinearLayout selectArea = v.findViewById(R.id.lmb_selectArea);
        // Every child of the select area is cast to DragonSelectView, so the layout may hold only
        // that view type there.
        mSelectViews = new DragonSelectView[selectArea.getChildCount()];
        for(int i = 0; i < mSelectViews.length; i++){
            DragonSelectView view = (DragonSelectView)selectArea.getChildAt(i);
            view.init(this, i);
            mSelectViews[i] = view;
        }
    }

    /**
     * Rebuilds the saved targets; only the one matching CurrentTarget is drawn as selected and
     * gets the roam countdown.
     */
    private void uiLoad() {
        mMarkerList = new LinkedList<>();
        for(MapPlugMsg.TargetInfo e:mMapData.Targets) {
            boolean isSelected = e.Id == mMapData.CurrentTarget;
            Marker m = addMarkView(e, isSelected);
            if(isSelected){
                int nowTime = (int)(System.currentTimeMillis() / 1000);
                // Remaining seconds equal the stored arrival time minus now, e.g. RoamTimeStamp
                // 1000 and now 940 give 60; the value can be zero or negative once the roam has
                // ended.
                mRoamView.showCoolDown(mMapData.RoamTimeStamp - nowTime, MapFragment.this, m);
            }
        }

        for(int i = 0; i < mSelectViews.length; i++){
            // MapData.Fighters needs at least as many entries as there are select views, or get(i)
            // throws.
            mSelectViews[i].setDragonId(mMapData.Fighters.get(i));
        }
    }

    private void setMapToMyLocation(){
        moveCamera(mMapData.Latitude, mMapData.Longitude);
    }

    private void DoPOISearch(){
        //体力为不足时显示恢复时间
        if(mMapData.Stamina < mCfg.SearchCost) {
            long recoverTime = mMapData.RecoveryStartTime;
            if(recoverTime == 0)
                recoverTime = System.currentTimeMillis() / 1000;
            recoverTime += mCfg.StaminaRecoveryInterval;

            Calendar rCal = Calendar.getInstance();
            rCal.setTimeInMillis(recoverTime * 1000);
            String noStamina = getResources().getString(R.string.no_stamina);
            String text = String.format(noStamina, rCal.get(Calendar.HOUR_OF_DAY), rCal.get(Calendar.MINUTE));
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
            return;
        }
        //正在游荡时
        if(mMapData.RoamTimeStamp != 0){
            Toast.makeText(getActivity(), R.string.in_roaming, Toast.LENGTH_SHORT).show();
            return;
        }

        Random random = new Random(System.currentTimeMillis());
        // One keyword is picked at random from SearchKey, which must be non-empty; only page 0 is
        // requested.
        int keyIndex = random.nextInt(mCfg.SearchKey.length);
        PoiSearch.Query keyQuery = new PoiSearch.Query(mCfg.SearchKey[keyIndex],"","");
        keyQuery.setPageSize(mCfg.SearchPerPageNum);// 设置每页最多返回多少条poiitem
        keyQuery.setPageNum(0);//设置查询页码

        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(
                new LatLonPoint(mMapData.Latitude, mMapData.Longitude), mCfg.SearchRange);
        PoiSearch poiSearch = new PoiSearch(getActivity(), keyQuery);
        poiSearch.setBound(bound);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();

        // Stamina is spent as soon as the async request is issued, without waiting for
        // onPoiSearched.
        mMapData.Stamina -= mCfg.SearchCost;
        mSearch.setStaminaLeft(mMapData.Stamina);
    }

    private void initConfig()
    {
        Gson gson = new Gson();

        String content =readFile("MapConfig.json");
        mCfg =  gson.fromJson(content,MapConfig.class);

        content = readFile("CharacterCfgs.json");
        mCharacterCfgs = gson.fromJson(content, CharacterCfgs.class);
    }

    /**
     * The TargetInfo is attached to the marker so that onMarkerClick and cancelRoam can read it
     * back. The icon is a bitmap rendered from the MarkView, so a change in selection means
     * removing the marker and adding a new one.
     */
    private Marker addMarkView(MapPlugMsg.TargetInfo info, boolean isSelected){
        MarkView view = new MarkView(this.getActivity());
        view.setInfo(info, isSelected, MapFragment.this);
        MarkerOptions options = new MarkerOptions()
                .draggable(false)
                .position(new LatLng(info.Latitude, info.Longitude))
                .icon(BitmapDescriptorFactory.fromView(view));
        Marker m = mMap.addMarker(options);
        m.setObject(info);
        // Added at the head of the list, so the newest marker comes first.
        mMarkerList.addFirst(m);
        return m;
    }

    private void removeMarker(Marker m){
        mMarkerList.remove(m);
        // The marker is dropped from the list before destroy so that onPoiSearched never destroys
        // it a second time.
        m.destroy();
    }

    private void backToUnity(){
        getFragmentManager().popBackStack();
        MainActivity.Instance.showUnity();
    }

    public void moveCamera(double lat, double lng) {
        mMap.animateCamera(CameraUpdateFactory
                .changeLatLng(new LatLng(lat,lng)));
    }

    /**
     * Redraws the target as unselected, clears the roam state that blocks DoPOISearch, and
     * notifies the host.
     */
    public void cancelRoam(Marker marker) {
        MapPlugMsg.TargetInfo info = (MapPlugMsg.TargetInfo)marker.getObject();
        removeMarker(marker);
        addMarkView(info, false);
        mMapData.RoamTimeStamp = 0;
        mMapData.CurrentTarget = 0;

        MainActivity.Instance.sendMsg(new MapPlugMsg.CancelRoamP());
    }

    public void beginFight() {
        MapPlugMsg.FightWithTargetP msg = new MapPlugMsg.FightWithTargetP();
        // The target id is copied into the message before CurrentTarget is reset to 0.
        msg.TargetId = mMapData.CurrentTarget;

        MainActivity.Instance.sendMsg(msg);
        mMapData.CurrentTarget = 0;
        mMapData.RoamTimeStamp = 0;
        backToUnity();
    }

    //计算随机的距离（米）
    private int randomRange(Random r) {
        // Returns a signed offset in meters whose size is at least SearchRangeMin and below
        // SearchRange, taking whichever is larger. E.g. range 500, min 100, draw 42 gives 100, and
        // with sign -1 the result is -100. SearchRange must be positive for nextInt.
        int range = mCfg.SearchRange;
        int sgn = r.nextInt(2) == 0 ? 1 : -1;
        int abs = Math.max(mCfg.SearchRangeMin, r.nextInt(range));

        return sgn * abs;
    }

    private int getExtraRewardType(Random r, MapConfig.MonsterExtraReward[] extra){
        // Draws 0 to 99 and walks the cumulative weights, returning the first type whose running
        // total reaches the draw. E.g. weights 30 and 70 with draw 45: 30 is under 45, 100 reaches
        // it, so the second type wins. An empty array or weights that never reach the draw give
        // None.
        int val = r.nextInt(100);
        int pos = 0;
        for(MapConfig.MonsterExtraReward e:extra){
            pos += e.Weight;
            if(pos >= val)
                return e.Type;
        }

        return MapPlugMsg.TargetReward.None.ordinal();
    }

    private String readFile(String fileName)
    {
        // Each line is appended with a newline; on IOException the text read so far, possibly
        // empty, is returned.
        String content = "";
        try {
            InputStream instream =new FileInputStream(getAsset(fileName));
            InputStreamReader inputreader
                    = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line = "";
            while (( line = buffreader.readLine()) != null) {
                content += line + "\n";
            }
            instream.close();

        }
        catch (IOException e) {
                e.printStackTrace();
        }
        return content;
    }

    //region DragonInfoPanelView Callback
    public void selectFight(int from, int replacedDragonId, int pos, int dragonId){
        //交换角色，如果a角色有位置变化，b角色无位置变化:a角色会把b角色踢下来,b会等待命令。
        if(from != -1){
            mMapData.Fighters.set(from, replacedDragonId);
            mSelectViews[from].setDragonId(replacedDragonId);
        }
        mMapData.Fighters.set(pos, dragonId);
        mSelectViews[pos].setDragonId(dragonId);

        MapPlugMsg.SelectFighterP msg = new MapPlugMsg.SelectFighterP();
        msg.Pos = pos;
        msg.DragonId = dragonId;
        MainActivity.Instance.sendMsg(msg);
    }
    //endregion

    //region Interface
    public String getAsset(String asset) {
        // E.g. RootPath "/r" and "MapConfig.json" give "/r/asset/plugin/MapConfig.json".
        return String.format("%s/asset/plugin/%s", mMapData.RootPath, asset);
    }

    public String getImageAsset(String asset){
        // Same folder as getAsset, with ".png" appended to the name.
        return String.format("%s/asset/plugin/%s.png", mMapData.RootPath, asset);
    }

    public MapData getMapData(){ return mMapData; }

    public DragonInfoPanelView getDragonInfoPanel() { return mPanel; }

    public MapConfig getCfg() { return mCfg; }

    public CharacterCfgs.CharacterCfg getCharacterCfg(int id) {
        return mCharacterCfgs.get(id);
    }

    public Bitmap getImage(String name) {
        return BitmapFactory.decodeFile(getImageAsset(name));
    }
//endregion

    //region Life Cycle
    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each lifecycle event forwarded to draw and keep its state.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the roam countdown and markers, then detaches the listeners so no callback
        // reaches a destroyed fragment.
        mRoamView.clear();
        mMarkerList.clear();
        mMapView.onDestroy();
        mMap.clear();
        mMap.setMyLocationEnabled(false);
        mMap.setOnMarkerClickListener(null);
        mMap.setOnMyLocationChangeListener(null);
    }
    //endregion

    //region Map Resonance
    //region OnMyLocationChangeListener
    @Override
    public void onMyLocationChange(Location location) {
        // The first fix slows later updates to mLocationInterval and creates the fight-range
        // circle with radius FightRange in meters.
        if(mIsFristLocation){
            mIsFristLocation = false;
            mLocationStyle.interval(mLocationInterval);
            mMap.setMyLocationStyle(mLocationStyle);

            CircleOptions options = new CircleOptions()
                    //低层颜色
                    .fillColor(Color.argb(100, 0, 0, 255))
                    .radius(mCfg.FightRange);
            mCircle = mMap.addCircle(options);
            //新手引导模式
            if(mMapData.IsGuideFight){
                ArrayList<MapPlugMsg.TargetInfo> targets = new ArrayList<MapPlugMsg.TargetInfo>();
                MapConfig.TargetCfg cfg = mCfg.GuideTargetCfg;
                MapPlugMsg.TargetInfo target = new MapPlugMsg.TargetInfo();
                target.Id = cfg.Id;
                target.Level = cfg.Level;
                target.Reward = MapPlugMsg.TargetReward.values()[cfg.Extras[0].Type];
                target.Latitude = location.getLatitude();
                target.Longitude = location.getLongitude();
                addMarkView(target, false);
                targets.add(target);

                MapPlugMsg.SearchP msg = new MapPlugMsg.SearchP();
                msg.Targets = targets;
                MainActivity.Instance.sendMsg(msg);
            }
        }

        // The previous position is kept so that the camera follows only when the fix actually
        // moved, while the circle and the host report update on every fix.
        double pLat = mMapData.Latitude, pLon = mMapData.Longitude;
        mCircle.setCenter(new LatLng(location.getLatitude(),location.getLongitude()));
        mMapData.Latitude = location.getLatitude();
        mMapData.Longitude = location.getLongitude();

        //report the location
        MapPlugMsg.UpdateLocationP msg = new MapPlugMsg.UpdateLocationP();
        msg.Latitude = mMapData.Latitude;
        msg.Longitude = mMapData.Longitude;
        MainActivity.Instance.sendMsg(msg);
        if(pLat != mMapData.Latitude || pLon != mMapData.Longitude)
            moveCamera(mMapData.Latitude, mMapData.Longitude);
    }
    //endregion

    //region Spawn target marker react
    //region OnMarkerClickListener
    @Override
    public boolean onMarkerClick(final Marker marker) {
        final MapPlugMsg.TargetInfo info = (MapPlugMsg.TargetInfo)marker.getObject();
        if(info != null) {
            // Straight-line distance in meters between the player and the target.
            final int distance = (int)AMapUtils.calculateLineDistance(
                    new LatLng(mMapData.Latitude, mMapData.Longitude),
                    new LatLng(info.Latitude, info.Longitude));

            final int nowTime = (int)(System.currentTimeMillis() / 1000);
            // Inside the fight range the fight starts at once; otherwise a roam popup offers
            // travel for time and gold.
            if (distance < mCfg.FightRange) {
                mMapData.CurrentTarget = info.Id;
                beginFight();
            }else {
                // Cost grows per whole FightRange step through integer division. E.g. distance 250
                // with FightRange 100 gives 2 steps, so needTime is 2 times RoamSpeed plus
                // RoamDelay and needGold is 2 times RoamPrice.
                final int needTime = distance / mCfg.FightRange * mCfg.RoamSpeed + mCfg.RoamDelay;
                final int needGold = distance / mCfg.FightRange * mCfg.RoamPrice;
                mRoamView.showPopUp(needTime, needGold, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mMapData.Gold < needGold){
                            Toast.makeText(getActivity(), R.string.no_gold, Toast.LENGTH_SHORT).show();
                        }else{
                            // The marker is replaced by a selected copy, since its icon is fixed
                            // when it is added. The arrival time is stored in seconds so that
                            // uiLoad can resume the countdown.
                            removeMarker(marker);
                            Marker m = addMarkView(info, true);
                            mRoamView.showCoolDown(needTime, MapFragment.this, m);
                            mMapData.Gold -= needGold;
                            mMapData.CurrentTarget = info.Id;
                            mMapData.RoamTimeStamp = nowTime + needTime;

                            MapPlugMsg.RoamToTargetP msg = new MapPlugMsg.RoamToTargetP();
                            msg.TargetId = info.Id;
                            msg.Distance = distance;
                            MainActivity.Instance.sendMsg(msg);
                        }
                    }
                });
            }
        }
        // Returning true consumes the click, so the SDK's default marker behavior does not run as
        // well.
        return true;
    }

    //region OnPoiSearchListener
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        //清除原诞生的怪
        for (Marker e:mMarkerList) {
            e.destroy();
        }
        mMarkerList.clear();
        //生怪开始
        // A failed search finds no places, so every target is put at a random offset.
        ArrayList<PoiItem> pois = rCode == 1000 && poiResult != null ? poiResult.getPois() : new ArrayList<PoiItem>();
        Random random = new Random(System.currentTimeMillis());
        // Meters per degree of longitude shrink with latitude; the fallback below converts meter
        // offsets with this and with 111320 meters per degree of latitude.
        double meter2lon = 4.0075E07 * Math.cos(Math.toRadians(mMapData.Latitude)) / 360.0;
        ArrayList<MapPlugMsg.TargetInfo> targets = new ArrayList<>();

        ArrayList<MapConfig.TargetCfg> cfgTargets = new ArrayList<MapConfig.TargetCfg>(Arrays.asList(mCfg.Targets));
        int spawnNum = mCfg.SearchNum;
        // Spawns at most SearchNum targets, each config used once, so the count is the smaller of
        // SearchNum and Targets.length.
        while (spawnNum > 0 && cfgTargets.size() > 0){
            spawnNum--;
            //随机怪物配置性
            MapConfig.TargetCfg cfg = cfgTargets.get(random.nextInt(cfgTargets.size()));
            cfgTargets.remove(cfg);
            //随机怪出生位置
            LatLonPoint point = null;
            // Each place is used at most once; when they run out, or none were found, the target
            // goes at a random offset from the player.
            if(pois.size() > 0){
                int index = random.nextInt(pois.size());
                point = pois.get(index).getLatLonPoint();
                pois.remove(index);
            }else {
                int latrandom = randomRange(random);
                int lonrandom = randomRange(random);
                point = new LatLonPoint(
                        mMapData.Latitude + latrandom / 111320.0 ,
                        mMapData.Longitude + lonrandom / meter2lon);
            }

            MapPlugMsg.TargetInfo target = new MapPlugMsg.TargetInfo();
            target.Id = cfg.Id;
            target.Level = cfg.Level;
            target.Reward = MapPlugMsg.TargetReward.values()[getExtraRewardType(random, cfg.Extras)];
            target.Latitude = point.getLatitude();
            target.Longitude = point.getLongitude();
            addMarkView(target, false);
            targets.add(target);
            // The camera is moved for each spawn, so it ends on the last one.
            moveCamera(point.getLatitude(), point.getLongitude());
        }

        // The full spawned list goes to the host in one message, even when it is empty.
        MapPlugMsg.SearchP msg = new MapPlugMsg.SearchP();
        msg.Targets = targets;
        MainActivity.Instance.sendMsg(msg);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
    //endregion

}
