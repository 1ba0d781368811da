/*
 * Shows one dragon slot on the map: an add button when the slot is empty, or the dragon's image,
 * level and HP bar when a dragon is assigned. The starting mode comes from an XML state attribute,
 * and later setDragonId calls switch it using the map data. init must run before a tap or a
 * nonzero setDragonId, since both use the MapFragment it stores. A tap opens the fragment's dragon
 * info panel with this view, and the panel can read the slot position, dragon id and fragment back
 * through the getters.
 */
package com.pellevel.onepercent.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.pellevel.onepercent.Config.MapConfig;
import com.pellevel.onepercent.MapFragment;
import com.pellevel.onepercent.Message.MapPlugMsg;
import com.pellevel.onepercent.R;

public class DragonSelectView extends RelativeLayout {

    private RippleView mAddDragonBnt;
    private RelativeLayout mDisplayView;
    private ImageView mDragonImg;
    private TextView mDragonLvl;
    private ProgressBar mDragonHp;
    private DragonSelectViewState mState;
    private int mDragonId; //在地图的id
    private MapFragment mMapFragment;
    private int mPos;

    public DragonSelectView(Context context) {
        this(context, null, 0);
    }

    public DragonSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragonSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_select_dragon, this, true);

        mDisplayView = findViewById(R.id.dragon_display);
        mAddDragonBnt = findViewById(R.id.addDragonRip);
        mDragonImg = findViewById(R.id.dragon_img);
        mDragonLvl = findViewById(R.id.dragon_lvl);
        mDragonHp = findViewById(R.id.dragon_hp);

        // None is the default when the view is built in code; with attributes, a state value of 0
        // maps to None and any other value maps to Selected.
        mState = DragonSelectViewState.None;
        if (attrs != null) {
            final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DragonSelectView);
            mState = DragonSelectViewState.fromInt(arr.getInt(R.styleable.DragonSelectView_state, 0));
            arr.recycle();
        }

        // Only visibility is switched here; image, level and HP keep their layout defaults until
        // setDragonId fills them.
        showDragonInfo(mState == DragonSelectViewState.Selected);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapFragment.getDragonInfoPanel().show(DragonSelectView.this);
            }
        };

        mAddDragonBnt.setOnClickListener(click);
        // The same listener is set on the ripple button and on the whole view, so a tap on either
        // opens the panel.
        this.setOnClickListener(click);
    }

    public void init(MapFragment mapFragment, int pos) {
        mMapFragment = mapFragment;
        mPos = pos;
    }

    /**
     * Exactly one of the add button and the info area is visible at a time, and GONE takes the
     * hidden one out of layout.
     */
    private void showDragonInfo(boolean isShow) {
        if (isShow) {
            mAddDragonBnt.setVisibility(GONE);
            mDisplayView.setVisibility(VISIBLE);
        }
        else {
            mDisplayView.setVisibility(GONE);
            mAddDragonBnt.setVisibility(VISIBLE);
        }
    }

    public void setDragonId(int dragonId) {
        mDragonId = dragonId;
        // An id of 0 marks an empty slot and shows the add button without touching the map data.
        if (mDragonId == 0) {
            mState = DragonSelectViewState.None;
            showDragonInfo(false);
        }
        else {
            // The dragon id is looked up in the fragment's map data, and its CfgId then picks the
            // image from the map config. For example, Hp 30 of HpMax 120 fills a quarter of the
            // bar, and level 5 shows "Lv5".
            MapPlugMsg.DragonInfo data = mMapFragment.getMapData().getDragonInfo(mDragonId);
            MapConfig mapCfg = mMapFragment.getCfg();

            mState = DragonSelectViewState.Selected;
            mDragonHp.setMax(data.HpMax);
            mDragonHp.setProgress(data.Hp);
            mDragonLvl.setText(String.format("Lv%d", data.Level));
            mDragonImg.setImageBitmap(mMapFragment.getImage(mapCfg.getDragonCfg(data.CfgId).Image));

            showDragonInfo(true);
        }
    }

    public int getDragonId() {
        return mDragonId;
    }

    public int getPos() {
        return mPos;
    }

    public MapFragment getMapFragment() {
        return mMapFragment;
    }

    private enum DragonSelectViewState {
        None,
        Selected;

        /**
         * Any value other than 0, negatives included, gives Selected.
         */
        public static DragonSelectViewState fromInt(int value) {
            switch (value) {
                case 0:
                    return None;
                default:
                    return Selected;
            }
        }
    }

}
