/*
 * Reads the useFont attribute when the view is inflated from XML and, only if it is set, replaces
 * the default typeface with the one FontManager returns for that integer.
 */
package com.pellevel.onepercent.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pellevel.onepercent.FontManager;
import com.pellevel.onepercent.R;

/**
 * A TextView whose useFont attribute picks its typeface by FontManager.FontType ordinal.
 */
public class ExTextView extends TextView
{
    public ExTextView(Context context)
    {
        // Null attributes mean a view built in code keeps its default typeface.
        this(context,null,0);
    }

    public ExTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public ExTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs,defStyle);

        if( attrs != null)
        {
            TypedArray arr = context.obtainStyledAttributes(attrs,R.styleable.ExTextView);
            // Without the attribute the default typeface stays.
            if(arr.hasValue(R.styleable.ExTextView_useFont))
            {
                setTypeface(FontManager.getTypeFace(context, arr.getInt(R.styleable.ExTextView_useFont,0)));
            }
            // Returns the TypedArray to the framework, so it must not be read after this point.
            arr.recycle();
        }
    }
}
