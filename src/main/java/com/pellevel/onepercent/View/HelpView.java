/*
 * Inflates the help layout into itself and hides itself when its exit ripple button is tapped;
 * nothing here makes it visible again, so that is left to whoever holds the view.
 */
package com.pellevel.onepercent.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.andexert.library.RippleView;
import com.pellevel.onepercent.R;

public class HelpView extends RelativeLayout {

    public HelpView(Context context) {
        this(context, null, 0);
    }

    public HelpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HelpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_help, this, true);

        RippleView hideBnt = this.findViewById(R.id.exitHelpRipple);
        hideBnt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE takes the panel out of layout, so it no longer uses space or receives taps.
                HelpView.this.setVisibility(View.GONE);
            }
        });
    }

}
