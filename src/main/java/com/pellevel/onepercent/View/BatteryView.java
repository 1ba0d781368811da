/*
 * Custom layout that shows a stamina progress bar and a deduction label, inflated from
 * view_battery. All three constructors funnel into the last one, which inflates the layout and
 * finds both children before any setter can run.
 */
package com.pellevel.onepercent.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pellevel.onepercent.R;

public class BatteryView extends RelativeLayout
{
    private ProgressBar     mProgressBar;
    private ExTextView      mDeductText;

    public BatteryView(Context context)
    {
        this(context,null,0);
    }

    public BatteryView(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs,defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_battery,this,true);

        mProgressBar = findViewById(R.id.vb_battery_progress);
        mDeductText = findViewById(R.id.vb_deduct_txt);
    }

    public void setProgress(int progress)
    {
        mProgressBar.setProgress(progress);
    }

    public void setDeductStamina(int stamina)
    {
        // A value of 5 makes the label read "-5".
        mDeductText.setText(String.format("-%d", stamina));
    }
}
