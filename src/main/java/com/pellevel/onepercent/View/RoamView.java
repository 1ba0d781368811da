/*
 * Overlay for travelling to a map target, with two modes: a popup offering a trip's time and gold
 * cost, and a title bar that counts down the travel time. showCoolDown runs the countdown on a
 * java.util.Timer whose ticks are posted to the UI thread. At zero the state becomes Arrived, the
 * camera moves to the marker's target and the button text changes. Tapping that button stops the
 * timer, then calls cancelRoam or beginFight on the fragment depending on the state. clear stops
 * any running countdown without hiding the view.
 */
package com.pellevel.onepercent.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.Marker;
import com.andexert.library.RippleView;
import com.pellevel.onepercent.MainActivity;
import com.pellevel.onepercent.MapFragment;
import com.pellevel.onepercent.Message.MapPlugMsg;
import com.pellevel.onepercent.R;

import java.util.Timer;
import java.util.TimerTask;

public class RoamView extends FrameLayout {

    private TextView mCoolDown;
    private RippleView mBeginRoam;
    private ExTextView mTitleTxt;
    private ExTextView mButtonTxt;
    private TextView mNeedTime;
    private CoinView mCoin;
    /**
     * Seconds left in the trip, decremented once per tick on the UI thread.
     */
    private int mCoolDownSec;
    /**
     * Non-null only while a countdown runs; every cancel also nulls it, and ticks compare against
     * it to drop stale ones.
     */
    private Timer mTimer;
    private MapFragment mMapFragment;
    private State mState;
    private Marker mMarker;
    private RelativeLayout mRoamTitleArea;
    private RelativeLayout mRoamPopupArea;

    public RoamView(Context context) {
        this(context, null, 0);
    }

    public RoamView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_roam, this, true);

        mCoolDown    = this.findViewById(R.id.lrt_roamCoolDown);
        mNeedTime    = this.findViewById(R.id.roamNeedTime);
        mCoin        = this.findViewById(R.id.roamCoin);
        mRoamTitleArea  = this.findViewById(R.id.roamTitleArea);
        mRoamPopupArea  = this.findViewById(R.id.roamPopupArea);
        mBeginRoam   = this.findViewById(R.id.lrp_beginlRoamRip);
        mTitleTxt    = this.findViewById(R.id.lrt_roamTitleText);
        mButtonTxt   = this.findViewById(R.id.lrt_roamButtonTxt);

        final RippleView cancelRoam = this.findViewById(R.id.lrp_cancelRoamRip);
        cancelRoam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only hides the view, so a countdown still running keeps ticking and can
                // still reach Arrived and move the camera.
                RoamView.this.setVisibility(GONE);
            }
        });

        final RippleView roamButton = this.findViewById(R.id.lrt_roamButtonRip);
        roamButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nulling mTimer first means a tick already posted to the UI thread is dropped and
                // cannot change the state after the state check below.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }

                if (mState == State.Roaming) {
                    mMapFragment.cancelRoam(mMarker);
                } else {
                    mMapFragment.beginFight();
                }
                RoamView.this.setVisibility(GONE);
            }
        });
    } //RoamView

    public void clear() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void showCoolDown(int coolDownSec,
                             MapFragment mapFragment, Marker marker) {

        // A countdown still running is stopped first. A cancelled Timer cannot be scheduled again,
        // so a fresh one is made.
        clear();
        mTimer = new Timer();

        mRoamTitleArea.setVisibility(VISIBLE);
        mRoamPopupArea.setVisibility(GONE);
        this.setVisibility(VISIBLE);
        mMapFragment = mapFragment;
        mMarker = marker;

        // Negative times count as 0, which skips the timer and goes straight to Arrived.
        mCoolDownSec = coolDownSec > 0 ? coolDownSec : 0;
        setTimeText(mCoolDownSec);
        if (mCoolDownSec > 0) {
            changeState(State.Roaming);
            final Timer timer = mTimer;
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the view update is
                    // posted to the UI thread. A tick that lands after its Timer was cancelled
                    // is dropped.
                    MainActivity.Instance.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTimer == timer)
                                refreshTimer();
                        }
                    });
                }
            };
            // The first tick comes after one second and then one comes each second. With 3 seconds
            // the text reads 00:03, 00:02, 00:01, and the third tick switches to Arrived, shown as
            // 00:00.
            mTimer.schedule(task, 1000, 1000);
        }
        else {
            changeState(State.Arrived);
        }
    } //showCoolDown

    public  void showPopUp(int needTime, int needGold,
                            OnClickListener callback) {
        mRoamTitleArea.setVisibility(GONE);
        mRoamPopupArea.setVisibility(VISIBLE);
        this.setVisibility(VISIBLE);

        int min = needTime / 60;
        int sec = needTime % 60;
        // For example, needTime 125 gives 02:05 followed by the suffix; minutes are not capped, so
        // 3600 shows 60:00. The callback replaces any earlier one on the begin button.
        mNeedTime.setText(String.format("%02d:%02d分钟", min, sec));
        mCoin.setGold(needGold);
        mBeginRoam.setOnClickListener(callback);
    }

    private void refreshTimer() {
        mCoolDownSec--;
        // Arrival cancels the timer from inside its own tick. mTimer is non-null here because only
        // ticks of the current timer get through the UI-thread check.
        if (mCoolDownSec <= 0) {
            changeState(State.Arrived);
            mTimer.cancel();
            mTimer = null;
        }
        else {
            setTimeText(mCoolDownSec);
        }
    }

    private void changeState(State state) {
        if (state == State.Arrived) {
            // Arrived needs mMarker to be set and its object to be a TargetInfo; showCoolDown
            // stores the marker before any state change.
            MapPlugMsg.TargetInfo targetInfo = (MapPlugMsg.TargetInfo) mMarker.getObject();
            mMapFragment.moveCamera(targetInfo.Latitude, targetInfo.Longitude);
        }

        mState = state;
        refreshTitleView();
    }

    private void setTimeText(int sec) {
        int min = sec / 60;
        sec %= 60;
        mCoolDown.setText(String.format("%02d:%02d", min, sec));
    }

    private void refreshTitleView() {
        if (mState == State.Roaming) {
            mTitleTxt.setText("正在前往目的地中...");
            mButtonTxt.setText("取消");
        }
        else {
            // Arrived always shows 00:00, however many seconds were left.
            setTimeText(0);
            mTitleTxt.setText("已抵达");
            mButtonTxt.setText("开战");
        }
    }

    private enum State {
        Roaming,
        Arrived;
    }

}
