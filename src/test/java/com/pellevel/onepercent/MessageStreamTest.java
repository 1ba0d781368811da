/*
 * Round-trips messages through StringOutputStream and StringIntputStream: what is written reads
 * back in the same order. Message codes are read by readId, typed fields by the matching read
 * call, and lists end at a terminator. The cases cover the map message unpacked by ShowMapQ, the
 * code and field order of each outgoing message, and string, double and int lists that are empty
 * or hold spaces. They also cover decimals written under a locale that uses a comma. Doubles come
 * back rounded to six decimal places.
 */
package com.pellevel.onepercent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pellevel.onepercent.Message.MapPlugMsg;
import com.pellevel.onepercent.Message.StringIntputStream;
import com.pellevel.onepercent.Message.StringOutputStream;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** Job 12: what one side writes the other reads back, field for field. */
public class MessageStreamTest {

    @Test
    public void mapInfoWrittenByTheGameReadsBackFieldForField() {
        StringOutputStream out = new StringOutputStream();
        // Code 0 comes first; readId consumes it before ShowMapQ.unPack reads the remaining
        // fields.
        out.write(0);
        out.write("/game data/root");
        out.write(true);
        out.write(1700000000);
        out.write(250);
        out.write(-3);
        out.write(7);
        out.write(1700000600);
        out.write(121.47371234);
        out.write(-31.5);
        out.writeIntArray(new ArrayList<>(Arrays.asList(11, 0, 12)));
        // The dragon list is written flat, seven ints per dragon, so these seven ints read back as
        // one DragonInfo.
        out.writeIntArray(new ArrayList<>(Arrays.asList(11, 1, 2, 5, 80, 100, 30)));
        MapPlugMsg.TargetInfo target = new MapPlugMsg.TargetInfo();
        target.Id = 4;
        target.Level = 9;
        target.Longitude = 2.0;
        target.Latitude = 0.12345678;
        target.Reward = MapPlugMsg.TargetReward.Egg;
        // The same target object is written twice, so the list holds two equal entries.
        out.write(new ArrayList<>(Arrays.asList(target, target)));

        StringIntputStream in = new StringIntputStream(out.toString());
        assertEquals(0, in.readId());
        MapPlugMsg.ShowMapQ msg = new MapPlugMsg.ShowMapQ();
        msg.unPack(in);
        MapPlugMsg.MapInfo info = msg.Info;
        assertEquals("/game data/root", info.RootPath);
        assertTrue(info.IsGuideFight);
        assertEquals(1700000000, info.RecoveryStartTime);
        assertEquals(250, info.Gold);
        assertEquals(-3, info.Stamina);
        assertEquals(7, info.CurrentTarget);
        assertEquals(1700000600, info.RoamTimeStamp);
        // Doubles keep six decimal places, so 121.47371234 reads back as exactly 121.473712 and
        // 0.12345678 as 0.123457.
        assertEquals(121.473712, info.Longitude, 0);
        assertEquals(-31.5, info.Latitude, 0);
        assertEquals(Arrays.asList(11, 0, 12), info.Fighters);
        assertEquals(1, info.Dragons.size());
        MapPlugMsg.DragonInfo dragon = info.Dragons.get(0);
        assertEquals(Arrays.asList(11, 1, 2, 5, 80, 100, 30), Arrays.asList(dragon.Id, dragon.CfgId,
                dragon.CharacterId, dragon.Level, dragon.Hp, dragon.HpMax, dragon.Attack));
        assertEquals(2, info.Targets.size());
        MapPlugMsg.TargetInfo read = info.Targets.get(1);
        assertEquals(4, read.Id);
        assertEquals(9, read.Level);
        assertEquals(2.0, read.Longitude, 0);
        assertEquals(0.123457, read.Latitude, 0);
        assertEquals(MapPlugMsg.TargetReward.Egg, read.Reward);
    }

    @Test
    public void outgoingMessagesStartWithTheirCodeAndKeepTheirFieldOrder() {
        StringOutputStream out = new StringOutputStream();
        MapPlugMsg.ReqWeatherLiveP weather = new MapPlugMsg.ReqWeatherLiveP();
        weather.City = "New York";
        weather.Temperature = "21";
        // A null string is written as empty, as the third readString below shows.
        weather.Weather = null;
        weather.pack(out);
        MapPlugMsg.UpdateLocationP location = new MapPlugMsg.UpdateLocationP();
        location.Latitude = 31.5;
        location.Longitude = 121.25;
        location.pack(out);
        MapPlugMsg.SelectFighterP select = new MapPlugMsg.SelectFighterP();
        select.Pos = 2;
        select.DragonId = 13;
        select.pack(out);
        MapPlugMsg.RoamToTargetP roam = new MapPlugMsg.RoamToTargetP();
        roam.TargetId = 3;
        roam.Distance = 360;
        roam.pack(out);
        MapPlugMsg.SearchP search = new MapPlugMsg.SearchP();
        search.Targets = new ArrayList<>();
        search.pack(out);
        // NoticeBackQ carries no fields, only its code 7.
        new MapPlugMsg.NoticeBackQ().pack(out);

        StringIntputStream in = new StringIntputStream(out.toString());
        assertEquals(8, in.readId());
        assertEquals("New York", in.readString());
        assertEquals("21", in.readString());
        assertEquals("", in.readString());
        assertEquals(6, in.readId());
        assertEquals(121.25, in.readDouble(), 0);
        assertEquals(31.5, in.readDouble(), 0);
        assertEquals(5, in.readId());
        assertEquals(2, in.readInt());
        assertEquals(13, in.readInt());
        assertEquals(1, in.readId());
        assertEquals(3, in.readInt());
        assertEquals(360, in.readInt());
        // SearchP goes out under code 0, the same code ShowMapQ is read with.
        assertEquals(0, in.readId());
        assertFalse(in.checkArrayEnd());
        assertEquals(7, in.readId());
    }

    @Test
    public void listsOfEveryKindEndAtTheirTerminator() {
        StringOutputStream out = new StringOutputStream();
        // Entries that hold spaces, and an empty entry, come back unchanged.
        out.writeStringArray(new ArrayList<>(Arrays.asList("a b", "", " ")));
        out.writeDoubleArray(new ArrayList<>(Arrays.asList(1.5, 2.0000004)));
        out.writeIntArray(new ArrayList<Integer>());
        // The int 2 written last reads back as false through readBool, which also shows the empty
        // int list left the reader aligned.
        out.write(2);

        // A reader can be built empty and given its text later through reset.
        StringIntputStream in = new StringIntputStream();
        in.reset(out.toString());
        assertEquals(Arrays.asList("a b", "", " "), in.readStringArray());
        assertEquals(Arrays.asList(1.5, 2.0), in.readDoubleArray());
        assertTrue(in.readIntArray().isEmpty());
        assertFalse(in.readBool());
    }

    @Test
    public void fractionsKeepTheirPointOnADeviceThatWritesACommaForIt() {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma; the finally block restores the old
        // default so other tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            StringOutputStream out = new StringOutputStream();
            out.write(121.25);
            assertEquals(121.25, new StringIntputStream(out.toString()).readDouble(), 0);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
