/*
 * Card for one owned dragon in DragonInfoPanelView's grid, showing its name, level, attack, HP
 * bar, picture and attribute icon. init fills the card from a DragonInfo plus the dragon's
 * MapConfig entry. A tap reports the dragon id back to the panel's onSelected. setType and
 * clearType mark or unmark the card with its lineup slot.
 */
package com.pellevel.onepercent.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellevel.onepercent.Config.MapConfig;
import com.pellevel.onepercent.MapFragment;
import com.pellevel.onepercent.Message.MapPlugMsg;
import com.pellevel.onepercent.R;

public class DragonInfoView extends RelativeLayout
{
    /**
     * Slot indices into MapData.Fighters; the ordinals of MapPlugMsg.FighterPos have the same
     * values.
     */
    public static final int  SupportLeftPos  = 0;
    public static final int  MainForcePos    = 1;
    public static final int  SupportRightPos = 2;

    public DragonInfoView(Context context)
    {
        this(context, null, 0);
    }

    public DragonInfoView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DragonInfoView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_dragon_info, this, true);
        mName = findViewById(R.id.dragon_info_name);
        mLevel = findViewById(R.id.vdi_dragon_info_lvl);
        mAttack = findViewById(R.id.ldih_dragon_info_attk);
        mDragonImg = findViewById(R.id.vdi_dragon_info_img);
        mAttr = findViewById(R.id.ldih_dragon_info_attr);
        mHp = findViewById(R.id.ldib_dragon_info_hp);
        mDragonInfoArea = findViewById(R.id.vdi_info_area);
        mDragonTypeText = findViewById(R.id.vdi_dragon_state_txt);

        // mPanel is assigned only in init, so init has to run before the card can handle a tap.
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPanel.onSelected(mDragonId);
            }
        });
    }

    public void         init(MapFragment mapFragment, DragonInfoPanelView dragonInfoPanelView, MapPlugMsg.DragonInfo info)
    {
        // Clearing first removes any slot mark left from earlier use of the card.
        clearType();
        mPanel = dragonInfoPanelView;

        mDragonId = info.Id;

        mAttack.setText(Integer.toString(info.Attack));
        // Level 12 shows as "Lv12".
        mLevel.setText("Lv" + info.Level);
        // The max is set before the progress so that Hp is clamped against the new HpMax rather
        // than the old one.
        mHp.setMax(info.HpMax);
        mHp.setProgress(info.Hp);

        MapConfig mapCfg = mapFragment.getCfg();
        // CfgId is 1-based, so CfgId 2 reads Dragons[1].
        MapConfig.DragonCfg cfg  = mapCfg.getDragonCfg(info.CfgId);



        mName.setText(cfg.Name);

        mDragonImg.setImageBitmap(mapFragment.getImage(cfg.Image));
        // cfg.Attribute indexes AttriIcos directly, so attribute 0 uses the first icon name.
        mAttr.setImageBitmap(mapFragment.getImage(mapCfg.AttriIcos[cfg.Attribute]));
    }

    public void         clearType()
    {
        mDragonInfoArea.setBackground(null);
        mDragonTypeText.setText("");
    }

    /**
     * Any other value still draws the selected background but leaves the label text as it was.
     */
    public void         setType(int type)
    {
        mDragonInfoArea.setBackgroundResource(R.mipmap.m_selected);

        switch (type)
        {
            case SupportLeftPos:
                mDragonTypeText.setText(R.string.support_type_left);
                break;
            case MainForcePos:
                mDragonTypeText.setText(R.string.main_force_type);
                break;
            case SupportRightPos:
                mDragonTypeText.setText(R.string.support_type_right);
                break;
        }
    }

    private int                 mDragonId;
    private DragonInfoPanelView mPanel;

    private TextView            mName;
    private TextView            mLevel;
    private TextView            mAttack;
    private ImageView           mDragonImg;
    private ImageView           mAttr;
    private ProgressBar         mHp;
    private RelativeLayout      mDragonInfoArea;
    private TextView            mDragonTypeText;

}
