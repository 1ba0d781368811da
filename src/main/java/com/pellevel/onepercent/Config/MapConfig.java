/*
 * Holds map-screen settings: search, roam, fight and stamina numbers, icon name lists, and tables
 * of dragon and target entries. Dragon entries are looked up by a 1-based config id.
 */
package com.pellevel.onepercent.Config;

public class MapConfig
{
    public int      SearchNum;                  //搜索时最多可被搜到的目标数量
    public int      SearchRange;                //标准搜索范围
    public int      SearchPerPageNum;
    public int      SearchRangeMin;
    public int      RoamSpeed;
    public int      RoamPrice;
    public int      FightRange;
    public int      StaminaRecoveryInterval;    //多久回复一点体力
    public int      SearchCost;                 //每次搜索消耗的体力
    public int      RoamDelay;

    public String[]  SearchKey;
    public String[]  AttriIcos;
    public String[]  RewardIcos;

    public DragonCfg[] Dragons;
    public TargetCfg[] Targets;
    public TargetCfg GuideTargetCfg;

    /**
     * The index is cfgId-1, so cfgId 3 reads Dragons[2], and ids are expected to run from 1 to
     * Dragons.length in array order.
     */
    public DragonCfg getDragonCfg(int cfgId)
    {
        return Dragons[cfgId-1];
    }

    public MapConfig()
    {

    }

    public class DragonCfg
    {
        public int      Id;
        public String   Name;
        /**
         * DragonInfoView uses this as a direct index into AttriIcos to pick the attribute icon.
         */
        public int      Attribute;
        public String   Image;
        public String   Ico;
    }

    public class TargetCfg
    {
        public int      Id;
        public int      Level;
        public MonsterExtraReward[] Extras;

    }

    public class MonsterExtraReward
    {
        public int Type;
        public int Weight;
    }

}
