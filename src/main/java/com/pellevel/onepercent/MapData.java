/*
 * Builds a map-side copy of a decoded MapInfo. It copies the scalar fields directly and indexes
 * the dragons by id so that getDragonInfo can look them up.
 */
package com.pellevel.onepercent;

import com.pellevel.onepercent.Message.MapPlugMsg.DragonInfo;
import com.pellevel.onepercent.Message.MapPlugMsg.MapInfo;
import com.pellevel.onepercent.Message.MapPlugMsg.TargetInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class MapData {

	public String RootPath;
	public boolean IsGuideFight;
	public int RecoveryStartTime;
	public int Gold;
	public int Stamina;
	public int CurrentTarget;
	public int RoamTimeStamp;
	public double Longitude;
	public double Latitude;
	public ArrayList<Integer> Fighters;
	public HashMap<Integer, DragonInfo> Dragons;
	public ArrayList<TargetInfo> Targets;

    public MapData(MapInfo mapInfo)
    {
        RootPath = mapInfo.RootPath;
        IsGuideFight = mapInfo.IsGuideFight;
        RecoveryStartTime = mapInfo.RecoveryStartTime;
        Gold = mapInfo.Gold;
        Stamina = mapInfo.Stamina;
        CurrentTarget = mapInfo.CurrentTarget;
        RoamTimeStamp = mapInfo.RoamTimeStamp;
        Longitude = mapInfo.Longitude;
        Latitude = mapInfo.Latitude;
        // Fighters and Targets hold the same list objects as mapInfo, so a change made through
        // either object shows in both.
        Fighters = mapInfo.Fighters;
        Dragons = new HashMap<Integer, DragonInfo>();
        for (DragonInfo di : mapInfo.Dragons)
        {
            // Dragons that share an Id overwrite one another, so the last one in the list wins.
            Dragons.put(di.Id, di);
        }
        Targets = mapInfo.Targets;
    }

	public DragonInfo getDragonInfo(int id)
	{
		// Returns null when no dragon has this id.
		return Dragons.get(id);
	}

}
