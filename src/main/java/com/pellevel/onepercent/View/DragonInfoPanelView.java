/*
 * Panel for choosing which dragon fills a lineup slot. show records the DragonSelectView that
 * opened it, and on the first call builds one DragonInfoView per owned dragon into a grid, marking
 * those already in the lineup. Tapping a card calls onSelected, which shows that dragon's
 * character card, relabels the affected cards and passes the move to MapFragment.selectFight. Slot
 * contents are read from MapData.Fighters, where 0 means empty.
 */
package com.pellevel.onepercent.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellevel.onepercent.MapData;
import com.pellevel.onepercent.MapFragment;
import com.pellevel.onepercent.Message.MapPlugMsg;
import com.pellevel.onepercent.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DragonInfoPanelView extends RelativeLayout
{
    public DragonInfoPanelView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs,defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_dragon_panel_view,this,true);

        mGrid = findViewById(R.id.vdpv_grid);
        mCharacter = findViewById(R.id.vdpv_character);
        findViewById(R.id.vdpv_back).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DragonInfoPanelView.this.hide();
            }
        });
    }

    public DragonInfoPanelView(Context context)
    {
        this(context,null,0);
    }

    public DragonInfoPanelView(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }


    /**
     * The grid is built only on the first show; later calls reuse the same cards and labels.
     */
    public void             show(DragonSelectView selectView)
    {
        setVisibility(View.VISIBLE);
        // This must be set before init, because init reaches the MapFragment through mSelectView.
        mSelectView = selectView;

        MapData mapData = selectView.getMapFragment().getMapData();
        if(_dragonInfoViews == null)
        {
            init(mapData.Dragons);
        }
    }

    public void             onSelected(int dragonId)
    {
        MapFragment mapFragment = mSelectView.getMapFragment();

        MapData mapData = mapFragment.getMapData();
        mCharacter.show(mapFragment.getCharacterCfg(mapData.getDragonInfo(dragonId).CharacterId));

        int pos = mSelectView.getPos();
        ArrayList<Integer> fighters = mapData.Fighters;

        // Picking the dragon already in this slot changes nothing beyond showing its card.
        if(fighters.get(pos) == dragonId)
        {
            return;
        }


        // srcIndex ends as the slot the chosen dragon currently holds, or -1 if it is not in the
        // lineup.
        int     srcIndex = -1;
        int     replacedDragonId = fighters.get(pos);
        for(int i = 0;i < fighters.size();i ++)
        {
            if(fighters.get(i) == dragonId)
            {
                // Moving the main-force dragon into an empty slot would leave the main-force slot
                // empty, so it is refused with a toast. For example, with Fighters [0,9,0],
                // picking dragon 9 for slot 0 stops here.
                if(i == DragonInfoView.MainForcePos && replacedDragonId == 0)
                {
                    Toast.makeText(getContext(), R.string.no_main_force, Toast.LENGTH_SHORT).show();

                    return;
                }
                srcIndex = i;
                break;
            }
        }

        // The displaced dragon takes over the chosen dragon's old slot, or loses its label if the
        // chosen dragon came from outside the lineup. With Fighters [4,7,0], picking dragon 7 for
        // slot 0 gives srcIndex 1, so dragon 4 becomes main force and dragon 7 left support.
        if(replacedDragonId != 0)
        {
            if (srcIndex == -1)
            {
                _dragonInfoViews.get(replacedDragonId).clearType();
            } else
            {
                _dragonInfoViews.get(replacedDragonId).setType(srcIndex);
            }
        }

        _dragonInfoViews.get(dragonId).setType(pos);

        // srcIndex -1 means the dragon was not in the lineup; replacedDragonId 0 means the slot was
        // empty.
        mSelectView.getMapFragment().selectFight(srcIndex,replacedDragonId,pos,dragonId);


    }

    public void hide()
    {
        setVisibility(View.GONE);
    }

    /**
     * Expects dragons keyed by id, with every non-zero Fighters entry present as a key; otherwise
     * the lookup below returns null and setType fails.
     */
    public void init(HashMap<Integer, MapPlugMsg.DragonInfo> dragons)
    {
        _dragonInfoViews = new HashMap<>();

        MapFragment mapFragment = mSelectView.getMapFragment();
        for(MapPlugMsg.DragonInfo info : dragons.values())
        {
            DragonInfoView view = new DragonInfoView(this.getContext());
            view.init(mapFragment,this,info);

            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // setMargins takes pixels, so the 16 and 24 are not scaled by screen density.
            params.setMargins(mMarginLeft,mMarginTop,0,0);
            view.setLayoutParams(params);
            mGrid.addView(view);
            _dragonInfoViews.put(info.Id,view);
        }

        ArrayList<Integer>  fighters = mapFragment.getMapData().Fighters;
        for(int i = 0;i < fighters.size();i ++)
        {
            int dragonId = fighters.get(i);
            // 0 marks an empty slot, which has no card to mark.
            if(dragonId == 0) continue;

            DragonInfoView view = _dragonInfoViews.get(dragonId);
            view.setType(i);
        }
    }

    /**
     * Keyed by dragon id, and null until the first show builds the cards.
     */
    private HashMap<Integer,DragonInfoView> _dragonInfoViews;
    private DragonSelectView                mSelectView;

    private GridLayout                      mGrid;
    private CharacterView                   mCharacter;

    private final int                       mMarginLeft = 16;
    private final int                       mMarginTop  = 24;
}
