/*
 * Label view that shows a gold amount. The starting value can come from the gold XML attribute,
 * which defaults to 0, and setGold replaces it at runtime.
 */
package com.pellevel.onepercent.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellevel.onepercent.R;

public class CoinView extends RelativeLayout {

    private TextView mGold;

    public CoinView(Context context)
    {
        this(context,null,0);
    }

    public CoinView(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public CoinView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs,defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_coin,this,true);

        mGold = findViewById(R.id.coinText);

        // attrs is null when the view is built in code, so the attribute lookup is skipped and the
        // label keeps the text from its layout.
        if( attrs != null)
        {
            TypedArray arr = context.obtainStyledAttributes(attrs,R.styleable.CoinView);
            int gold = arr.getInt(R.styleable.CoinView_gold,0);
            mGold.setText(Integer.toString(gold));
            // This hands the TypedArray back to the framework, so it must not be read after this
            // line.
            arr.recycle();
        }
    }

    public void setGold(int gold)
    {
        mGold.setText(Integer.toString(gold));
    }

}
