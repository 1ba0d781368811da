/*
 * Overlay card that shows a character's name and description from a CharacterCfg. Calling show
 * makes it visible and fills both texts. Tapping the background hides it with INVISIBLE, so it
 * keeps its place in the layout.
 */
package com.pellevel.onepercent.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellevel.onepercent.Config.CharacterCfgs;
import com.pellevel.onepercent.R;

public class CharacterView extends RelativeLayout
{
    private TextView        mCharacterName;
    private TextView        mCharacterInfo;

    public CharacterView(Context context)
    {
        this(context,null,0);
    }

    public CharacterView(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public CharacterView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs,defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_character,this,true);

        mCharacterName = findViewById(R.id.vc_character_name);
        mCharacterInfo = findViewById(R.id.vc_character_info);

        findViewById(R.id.vc_character_bg).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CharacterView.this.setVisibility(INVISIBLE);
            }
        });

    }

    /**
     * cfg must not be null. DragonInfoPanelView passes the entry looked up from the selected
     * dragon's CharacterId.
     */
    public void        show(CharacterCfgs.CharacterCfg cfg)
    {
        this.setVisibility(View.VISIBLE);

        mCharacterName.setText(cfg.Name);
        mCharacterInfo.setText(cfg.Describe);
    }
}
