/*
 * Renders one map target marker: its reward icon, dragon icon, level text and a selection
 * highlight. setInfo sets every part from a TargetInfo, using the MapFragment's config and image
 * lookup, so calling it again fully reuses the view for another target or a selection change.
 */
package com.pellevel.onepercent.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellevel.onepercent.Config.MapConfig;
import com.pellevel.onepercent.MapFragment;
import com.pellevel.onepercent.Message.MapPlugMsg;
import com.pellevel.onepercent.R;

public class MarkView extends LinearLayout {

    private ImageView mReward;
    private ImageView mDragon;
    private ImageView mSelect;
    private TextView mLvlTxt;

    public MarkView(Context context) {
        this(context, null, 0);
    }

    public MarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_mark, this, true);

        mReward   = findViewById(R.id.vm_reward);
        mDragon   = findViewById(R.id.vm_dragon);
        mSelect   = findViewById(R.id.vm_select);
        mLvlTxt   = findViewById(R.id.vm_lv_txt);
    }

    public void setInfo(MapPlugMsg.TargetInfo info, boolean isSelected, MapFragment mapFragment) {
        MapConfig mapConfig = mapFragment.getCfg();
        // A Reward of None hides the icon. Any other value shows the icon at RewardIcos index
        // ordinal minus one, so a reward with ordinal 2 uses RewardIcos[1].
        switch (info.Reward) {
            case None:
                mReward.setVisibility(View.GONE);
                break;
            default:
                mReward.setVisibility(View.VISIBLE);
                mReward.setImageBitmap(mapFragment.getImage(mapConfig.RewardIcos[info.Reward.ordinal() - 1]));
                break;
        }
        // The target's Id is the dragon config key here; level 7 shows "Lv.7".
        mDragon.setImageBitmap(mapFragment.getImage(mapConfig.getDragonCfg(info.Id).Ico));
        mLvlTxt.setText(String.format("Lv.%d", info.Level));

        if (isSelected) {
            mSelect.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the highlight's space, so the marker's layout does
            // not shift when the selection changes.
            mSelect.setVisibility(View.INVISIBLE);
        }
    }

}
