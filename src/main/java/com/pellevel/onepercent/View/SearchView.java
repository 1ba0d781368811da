/*
 * Search button panel with a stamina battery display and a pulsing notice icon. Click listeners
 * set on this view go to the inner search ripple button, and stamina values go straight to the
 * BatteryView.
 */
package com.pellevel.onepercent.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.andexert.library.RippleView;
import com.pellevel.onepercent.R;

public class SearchView extends RelativeLayout {

    private RippleView mSearch;
    private BatteryView mBattery;

    public SearchView(Context context) {
        this(context, null, 0);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_search, this, true);

        mSearch   = findViewById(R.id.vs_searchRipple);
        mBattery  = findViewById(R.id.vs_battery);

        ImageView notice = this.findViewById(R.id.vs_notice_img);
        // Scales from 70% to full size around the icon's center, 800 ms each way; reverse mode
        // with infinite repeats keeps it pulsing from construction on.
        ScaleAnimation animation = new ScaleAnimation(0.7f, 1f, 0.7f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        notice.startAnimation(animation);
    }

    /**
     * The cost is forwarded unchanged; how it is drawn is up to BatteryView.
     */
    public void setStaminaCost(int deduct) {
        mBattery.setDeductStamina(deduct);
    }

    public void setStaminaLeft(int left) {
        mBattery.setProgress(left);
    }

    /**
     * The listener goes to the ripple button only and is never attached to this layout itself.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mSearch.setOnClickListener(listener);
    }

}
