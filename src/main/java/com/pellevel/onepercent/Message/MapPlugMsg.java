/*
 * Defines the map messages and their text layout. Outgoing classes write a numeric code as the
 * first int in pack, then their fields, through StringOutputStream. Incoming classes read their
 * fields back through StringIntputStream in the same fixed order. MapInfo, DragonInfo and
 * TargetInfo are nested records; the lists inside them end at a lone space, which checkArrayEnd
 * detects. Field order on the wire often differs from declaration order, so the pack and unPack
 * bodies define the layout.
 */
package com.pellevel.onepercent.Message;

import java.util.ArrayList;

public class MapPlugMsg
{
    public MapPlugMsg()
    {

    }

    /**
     * Codes for the incoming messages. Each outgoing class writes its own code instead: 0 for
     * SearchP, rising to 8 for ReqWeatherLiveP.
     */
    public class MapPlugEnum
    {
        public final static int ShowMapQ            = 0;
        public final static int RefreshWeatherLiveQ = 1;
        public final static int ReqWeatherLiveQ     = 2;
    }

    public static class ReqWeatherLiveP implements IPackable
    {
        public String City;
        public String Temperature;
        public String Weather;

        @Override
        public void pack(StringOutputStream str)
        {
            // Code 8 comes first. Each string is written as its length followed by the raw
            // characters, with no space after them. City "Oslo", Temperature "5" and Weather "Sun"
            // give "8 4 Oslo1 53 Sun".
            str.write(8);
            str.write(City);
            str.write(Temperature);
            str.write(Weather);
        }
    }

    /**
     * Carries no fields, so unPack reads nothing and the code alone is the message.
     */
    public static class ReqWeatherLiveQ implements IUnPackable
    {
        @Override
        public void unPack(StringIntputStream str)
        {

        }
    }

    /**
     * Also has no fields, so unPack consumes nothing from the stream.
     */
    public static class RefreshWeatherLiveQ implements IUnPackable
    {
        @Override
        public void unPack(StringIntputStream str)
        {

        }
    }

    /**
     * Packs only code 7, with no fields.
     */
    public static class NoticeBackQ implements IPackable
    {
        @Override
        public void pack(StringOutputStream str)
        {
            str.write(7);
        }
    }

    public static class UpdateLocationP implements IPackable
    {
        public double Latitude;
        public double Longitude;

        @Override
        public void pack(StringOutputStream str)
        {
            // Longitude is written before Latitude, the reverse of the field order. MapInfo and
            // TargetInfo read coordinates in this same order.
            str.write(6);
            str.write(Longitude);
            str.write(Latitude);
        }
    }

    public static class SelectFighterP implements IPackable
    {
        public int DragonId;
        public int Pos;

        @Override
        public void pack(StringOutputStream str)
        {
            // The slot index goes out before the dragon id.
            str.write(5);
            str.write(Pos);
            str.write(DragonId);
        }
    }

    /**
     * The ordinals 0, 1 and 2 have the same values as DragonInfoView's SupportLeftPos,
     * MainForcePos and SupportRightPos.
     */
    public enum FighterPos
    {
        Left,
        Centre,
        Right
    }

    public static class FightWithTargetP implements IPackable
    {
        public int TargetId;

        @Override
        public void pack(StringOutputStream str)
        {
            str.write(4);
            str.write(TargetId);
        }
    }

    public static class FlyToTargetP implements IPackable
    {
        public int Distance;
        public int TargetId;

        @Override
        public void pack(StringOutputStream str)
        {
            // The layout matches RoamToTargetP except for the code: target id first, then
            // distance.
            str.write(3);
            str.write(TargetId);
            str.write(Distance);
        }
    }

    public static class CancelRoamP implements IPackable
    {
        @Override
        public void pack(StringOutputStream str)
        {
            str.write(2);
        }
    }

    public static class RoamToTargetP implements IPackable
    {
        public int Distance;
        public int TargetId;

        @Override
        public void pack(StringOutputStream str)
        {
            // Target id 12 at distance 300 packs as "1 12 300 ".
            str.write(1);
            str.write(TargetId);
            str.write(Distance);
        }
    }

    public static class SearchP implements IPackable
    {
        public ArrayList<TargetInfo> Targets;

        @Override
        public void pack(StringOutputStream str)
        {
            // After code 0, each target is packed in turn, and then one extra space closes the
            // list. One target {Id 5, Level 2, 1.5, 2.0, Egg} gives "0 5 2 1.5 2 3  ".
            str.write(0);
            str.write(Targets);
        }
    }

    public static class ShowMapQ implements IUnPackable
    {
        public MapInfo Info;

        @Override
        public void unPack(StringIntputStream str)
        {
            // A fresh MapInfo is built on every unPack, so any earlier Info reference keeps its
            // old values.
            Info = new MapInfo();
            Info.unPack(str);
        }
    }

    public static class MapInfo implements IUnPackable
    {
        public ArrayList<Integer>       Fighters;
        public ArrayList<DragonInfo>    Dragons;
        public ArrayList<TargetInfo>     Targets;

        public String   RootPath;                                               //资源根目录

        public int      RecoveryStartTime;

        public int Gold;
        public int Stamina;

        public int CurrentTarget;
        public int RoamTimeStamp;

        public double   Longitude;
        public double   Latitude;

        public boolean  IsGuideFight;

        @Override
        public void unPack(StringIntputStream str)
        {
            // The reads below follow the wire layout, not the field declarations. Moving any one
            // of them shifts every later read onto the wrong token.
            RootPath            = str.readString();
            // Only a sent 1 becomes true.
            IsGuideFight        = str.readBool();

            RecoveryStartTime   = str.readInt();

            Gold                = str.readInt();
            Stamina             = str.readInt();
            CurrentTarget       = str.readInt();

            RoamTimeStamp       = str.readInt();

            Longitude           = str.readDouble();
            Latitude            = str.readDouble();

            // Integers are read until the closing space. DragonInfoPanelView indexes this list by
            // lineup slot and treats 0 as an empty slot.
            Fighters            = str.readIntArray();

            Dragons             = new ArrayList<>();
            // checkArrayEnd consumes nothing when it returns true, so each dragon's first int is
            // still in place for DragonInfo.unPack.
            while( str.checkArrayEnd() )
            {
                DragonInfo tmp  = new DragonInfo();
                                tmp.unPack(str);
                Dragons.add(tmp);
            }

            Targets             = new ArrayList<>();
            while( str.checkArrayEnd() )
            {
                TargetInfo tmp  = new TargetInfo();
                tmp.unPack(str);
                Targets.add(tmp);
            }

        }
    }

    public static class DragonInfo implements IUnPackable
    {
        public int Id;
        public int CfgId;
        public int CharacterId;
        public int Level;
        public int Hp;
        public int HpMax;
        public int Attack;

        @Override
        public void unPack(StringIntputStream str)
        {
            // CfgId is looked up 1-based in MapConfig.Dragons, and DragonInfoPanelView uses
            // CharacterId to fetch the character card.
            Id          = str.readInt();
            CfgId       = str.readInt();
            CharacterId = str.readInt();
            Level       = str.readInt();
            Hp          = str.readInt();
            HpMax       = str.readInt();
            Attack      = str.readInt();
        }
    }

    public static class TargetInfo implements IPackable,IUnPackable
    {
        public int          Id;
        public int          Level;

        public double       Longitude;
        public double       Latitude;

        public TargetReward Reward;

        @Override
        public void unPack(StringIntputStream str)
        {
            Id          = str.readInt();
            Level       = str.readInt();
            Longitude   = str.readDouble();
            Latitude    = str.readDouble();
            // The reward is sent as the enum ordinal, so 3 gives Egg. A number outside 0..3 throws
            // ArrayIndexOutOfBoundsException.
            int tmp     = str.readInt();
            Reward      = TargetReward.values()[tmp];
        }

        @Override
        public void pack(StringOutputStream str)
        {
            // There is no leading code, so a target can sit inside another message's list. The
            // order mirrors unPack exactly, so a packed target reads back unchanged.
            str.write(Id);
            str.write(Level);
            str.write(Longitude);
            str.write(Latitude);
            str.write(Reward.ordinal());
        }
    }

    /**
     * The ordinals are sent on the wire, so inserting or reordering constants changes the numbers
     * both sides use.
     */
    public enum TargetReward
    {
        None,
        Candy,
        Diamond,
        Egg
    }
}
