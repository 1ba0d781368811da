/*
 * Hosts the Unity player view inside a frame layout and relays string messages between Unity and
 * native code. Strings given to receiveMsg are moved onto the UI thread and routed by their
 * leading id in dispatch, which either swaps the Unity view for a map fragment or drives the
 * weather client. sendMsg packs an outgoing message into a string and delivers it to Unity's
 * "Logic" object. Both streams are single shared buffers, reused for every message.
 */
package com.pellevel.onepercent;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.pellevel.onepercent.Message.IPackable;
import com.pellevel.onepercent.Message.MapPlugMsg;
import com.pellevel.onepercent.Message.StringIntputStream;
import com.pellevel.onepercent.Message.StringOutputStream;

public class MainActivity extends UnityPlayerActivity {

    private FrameLayout mUnityLayout;
    private MapFragment mMap;
    private StringIntputStream mInputStream;
    private StringOutputStream mOutputStream;
    public static MainActivity Instance;
    private WeatherLocationClient mWeather;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.mUnityLayout = findViewById(R.id.am_unity);
        this.mUnityLayout.addView(this.mUnityPlayer.getView());
        // receiveMsg reaches the activity only through this static handle, which stays null until
        // this line runs.
        Instance = this;

        Init();


    }

    private void Init() {
        mInputStream = new StringIntputStream();
        mOutputStream = new StringOutputStream();
        mWeather = new WeatherLocationClient();
        mWeather.RefreshWeatherLive();
    }

    public void showUnity() {
        ViewGroup.LayoutParams params = mUnityLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mUnityLayout.setVisibility(View.VISIBLE);

        mMap = null;
    }

    private void hideUnity(String msg) {
        ViewGroup.LayoutParams params = mUnityLayout.getLayoutParams();
        // Shrinking the view to 1x1 and hiding it keeps the Unity view attached to the layout
        // instead of removing it, and showUnity restores full size.
        params.height = 1;
        params.width = 1;
        mUnityLayout.setVisibility(View.INVISIBLE);

        mMap = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mapInfo", msg);
        mMap.setArguments(bundle);
        // The fragment receives the whole raw message under "mapInfo", including its id, and the
        // back stack entry lets back navigation pop the fragment.
        getFragmentManager().beginTransaction().add(R.id.am_main, mMap).addToBackStack(null).commit();
    }

    private void dispatch(String msg) {
        // reset loads the string into the reusable input stream. The id must be read first because
        // it selects the handler, and ids with no case are ignored.
        mInputStream.reset(msg);
        int id = mInputStream.readId();
        switch (id) {
            case MapPlugMsg.MapPlugEnum.ShowMapQ:
                hideUnity(msg);
                break;
            case MapPlugMsg.MapPlugEnum.RefreshWeatherLiveQ:
                mWeather.RefreshWeatherLive();
                break;
            case MapPlugMsg.MapPlugEnum.ReqWeatherLiveQ:
                mWeather.reqWeatherLive();
                break;
        }
    }

    private static void receiveMsg(final String msg) {
        Instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Instance.dispatch(msg);
            }
        });
    }

    public void sendMsg(IPackable msg) {
        // The output stream is shared across calls, so clearing it first keeps a previous
        // message's contents out of this one.
        mOutputStream.clear();
        msg.pack(mOutputStream);
        String msgStr = mOutputStream.toString();
        UnityPlayer.UnitySendMessage("Logic", "PluginMessage", msgStr);
    }


}
