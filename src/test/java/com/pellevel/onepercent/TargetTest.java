/*
 * Covers target search, target taps and roaming on the map screen, checked through markers,
 * MapData, views, toasts and the messages sent to the game. A search spends 5 stamina at once,
 * then replaces the markers with three targets and lists them in message 0. It puts targets on
 * places found by the place search first, and otherwise at whole-metre offsets from the player.
 * Tapping a near target sends message 4 and closes the map. A far target opens a roam popup priced
 * by distance. Starting the roam sends message 1 and runs a countdown, one tick per second, that
 * ends with a fight button.
 */
package com.pellevel.onepercent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.pellevel.onepercent.Message.MapPlugMsg;
import com.pellevel.onepercent.Message.StringIntputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/** Jobs 8 to 10: search for targets, tap a target, roam. */
@RunWith(RobolectricTestRunner.class)
public class TargetTest extends PluginHost {

    /**
     * An offset must be at least SEARCH_RANGE_MIN and below SEARCH_RANGE metres; assertOffset
     * checks each axis against these bounds.
     */
    private static final int SEARCH_RANGE = 500, SEARCH_RANGE_MIN = 100;
    /** Each target config's level in MapConfig.json, by id. */
    private static final int[] LEVELS = {0, 3, 5, 8, 12};

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Formats epoch seconds as hours and minutes in the default time zone, for comparison with the
     * recovery toast.
     */
    private static String clock(long seconds) {
        return new SimpleDateFormat("HH:mm").format(new Date(seconds * 1000));
    }

    /** Asserts a whole number of metres between SearchRangeMin and SearchRange. */
    private static void assertOffset(double metres) {
        // The absolute value is rounded to the nearest integer and must lie within 1e-6 of it. For
        // example, 250.0000003 passes and 250.4 fails.
        double abs = Math.abs(metres), whole = Math.rint(abs);
        assertEquals(whole, abs, 1e-6);
        assertTrue(abs + " m", whole >= SEARCH_RANGE_MIN && whole < SEARCH_RANGE);
    }

    @Test
    public void searchSpendsStaminaAtOnceAndReplacesTheTargetsWithFoundOnes() throws Exception {
        start();
        receive(mapMsg());
        Marker old = marker(NEAR_TARGET);

        view(R.id.vs_searchRipple).performClick();
        // Stamina drops from 20 to 15 before the place search result is handled, which happens
        // only when idle() runs below.
        assertEquals(15, map().getMapData().Stamina);
        assertEquals(15, ((ProgressBar) view(R.id.vb_battery_progress)).getProgress());
        idle();

        // The two old markers are replaced rather than added to, which leaves three.
        ArrayList<Marker> markers = new ArrayList<>(amap().getMapScreenMarkers());
        assertEquals(3, markers.size());
        assertTrue(!markers.contains(old));
        StringIntputStream sent = sent().get(0);
        assertEquals(0, sent.readId());
        HashSet<Integer> ids = new HashSet<>();
        int onPlaces = 0;
        // Metres per degree of longitude at the player's latitude: 40,075,000 m scaled by
        // cos(31.2304°), about 0.855, then divided by 360, which gives roughly 95,200 m.
        double metresPerLon = 4.0075E07 * Math.cos(Math.toRadians(LAT)) / 360.0;
        for (Marker m : markers) {
            MapPlugMsg.TargetInfo target = (MapPlugMsg.TargetInfo) m.getObject();
            MapPlugMsg.TargetInfo listed = new MapPlugMsg.TargetInfo();
            // Targets read back from message 0 in marker order, and each must match its marker's
            // id and reward.
            listed.unPack(sent);
            assertEquals(target.Id, listed.Id);
            assertEquals(target.Reward, listed.Reward);
            assertTrue(ids.add(target.Id));
            // Each target's level comes from its config id; for example, id 3 gets level 8.
            assertEquals(LEVELS[target.Id], target.Level);
            boolean onPlace = false;
            for (double[] place : PLACES)
                onPlace |= place[0] == target.Latitude && place[1] == target.Longitude;
            if (onPlace) {
                onPlaces++;
            } else {
                // Latitude offsets convert at 111,320 m per degree, the same factor mapMsg uses to
                // place its targets.
                assertOffset((target.Latitude - LAT) * 111320.0);
                assertOffset((target.Longitude - LON) * metresPerLon);
            }
        }
        assertTrue(!sent.checkArrayEnd());
        // One place per search key lies within range, and places are used first.
        assertEquals(1, onPlaces);
    }

    @Test
    public void aFailedPlaceSearchPutsTheTargetsAroundThePlayer() throws Exception {
        start();
        receive(mapMsg());
        // The place-search callback is called with no result and an error code, so the three
        // targets are placed around the player.
        map().onPoiSearched(null, 1804);

        assertEquals(3, amap().getMapScreenMarkers().size());
        for (Marker m : amap().getMapScreenMarkers())
            assertOffset((((MapPlugMsg.TargetInfo) m.getObject()).Latitude - LAT) * 111320.0);
        assertEquals(0, sent().get(0).readId());
    }

    @Test
    public void searchWithTooLittleStaminaShowsWhenItRecovers() throws Exception {
        start();
        // The player has 4 stamina, below the 5 a search costs, so the toast names recoveryStart +
        // 600 s as the recovery time.
        int recoveryStart = now() - 3600;
        receive(mapMsg(false, recoveryStart, 100, 4, 0, 0));

        click(R.id.vs_searchRipple);
        assertEquals("体力不足，" + clock(recoveryStart + 600) + "恢复", ShadowToast.getTextOfLatestToast());
        assertEquals(4, map().getMapData().Stamina);
        assertTrue(sent().isEmpty());

        // Recovery not started yet counts from now.
        map().getMapData().RecoveryStartTime = 0;
        // The expected time is taken both before and after the click, in case a minute boundary
        // passes in between.
        long before = now() + 600;
        click(R.id.vs_searchRipple);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.equals("体力不足，" + clock(before) + "恢复")
                || toast.equals("体力不足，" + clock(now() + 600) + "恢复"));
    }

    @Test
    public void searchWhileRoamingIsRefused() throws Exception {
        start();
        // CurrentTarget is set and the roam ends 100 s ahead, so a roam is under way.
        receive(mapMsg(false, 0, 100, 20, FAR_TARGET, now() + 100));
        click(R.id.vs_searchRipple);
        assertEquals("正在漫游中，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(20, map().getMapData().Stamina);
        // The refused search leaves the stamina and the two markers untouched.
        assertEquals(2, amap().getMapScreenMarkers().size());
    }

    @Test
    public void tappingANearTargetFightsItAndReturnsToTheGame() throws Exception {
        start();
        receive(mapMsg());
        // The fragment's marker callback is called directly, then idle() runs whatever it posted.
        map().onMarkerClick(marker(NEAR_TARGET));
        idle();

        StringIntputStream sent = sent().get(0);
        assertEquals(4, sent.readId());
        assertEquals(NEAR_TARGET, sent.readInt());
        assertNull(map());
        assertEquals(View.VISIBLE, view(R.id.am_unity).getVisibility());
    }

    @Test
    public void tappingAFarTargetOffersARoamThatNeedsEnoughGold() throws Exception {
        start();
        // Gold 20 is below the 30 this roam costs.
        receive(mapMsg(false, 0, 20, 20, 0, 0));
        Marker far = marker(FAR_TARGET);
        assertTrue(map().onMarkerClick(far));

        // 360 m is three fight ranges: 3 * 30 s + 10 s and 3 * 10 gold.
        assertEquals(View.VISIBLE, view(R.id.roamPopupArea).getVisibility());
        assertEquals(View.GONE, view(R.id.roamTitleArea).getVisibility());
        assertEquals("01:40分钟", text(R.id.roamNeedTime));
        assertEquals("30", text(R.id.coinText));

        click(R.id.lrp_beginlRoamRip);
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertTrue(sent().isEmpty());
        // The refused roam leaves CurrentTarget at 0.
        assertEquals(0, map().getMapData().CurrentTarget);

        map().getMapData().Gold = 100;
        click(R.id.lrp_beginlRoamRip);
        assertEquals(70, map().getMapData().Gold);
        assertEquals(FAR_TARGET, map().getMapData().CurrentTarget);
        // The roam ends 100 s from now, with one second allowed for the clock moving on.
        assertTrue(Math.abs(map().getMapData().RoamTimeStamp - (now() + 100)) <= 1);
        assertEquals(View.VISIBLE, view(R.id.roamTitleArea).getVisibility());
        assertEquals("01:40", text(R.id.lrt_roamCoolDown));
        assertEquals("正在前往目的地中...", text(R.id.lrt_roamTitleText));
        // The destination's marker is replaced by a new one, and the count stays at two.
        assertNotSame(far, marker(FAR_TARGET));
        assertEquals(2, amap().getMapScreenMarkers().size());
        StringIntputStream sent = sent().get(0);
        assertEquals(1, sent.readId());
        assertEquals(FAR_TARGET, sent.readInt());
        // The distance is checked to within 5 m of FAR_METRES, since the sent int is computed from
        // coordinates.
        assertEquals(FAR_METRES, sent.readInt(), 5);

        // Roaming to it again starts the countdown afresh, still one second a tick.
        map().onMarkerClick(marker(FAR_TARGET));
        click(R.id.lrp_beginlRoamRip);
        // After the label leaves 01:40 and another 300 ms pass, it must still read 01:39, so
        // restarting the roam did not speed up the ticks.
        waitForTick("01:40");
        Thread.sleep(300);
        idle();
        assertEquals("01:39", text(R.id.lrt_roamCoolDown));
    }

    /**
     * Polls every 50 ms, running the looper each time, until the label differs from shown or 3 s
     * pass. It returns in both cases, so callers check the label themselves.
     */
    private void waitForTick(String shown) throws InterruptedException {
        for (int waited = 0; waited < 3000 && text(R.id.lrt_roamCoolDown).equals(shown); waited += 50) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void cancellingThePopupClosesIt() throws Exception {
        start();
        receive(mapMsg());
        map().onMarkerClick(marker(FAR_TARGET));
        click(R.id.lrp_cancelRoamRip);
        assertEquals(View.GONE, view(R.id.fm_roamView).getVisibility());
        assertTrue(sent().isEmpty());
    }

    @Test
    public void theCountdownTicksEachSecondAndItsButtonCancelsTheRoam() throws Exception {
        start();
        receive(mapMsg(false, 0, 100, 20, FAR_TARGET, now() + 100));
        Marker selected = marker(FAR_TARGET);
        String first = text(R.id.lrt_roamCoolDown);
        waitForTick(first);
        // The label has the form 01:SS, and the next value expected is SS - 1; for example, 01:40
        // becomes 01:39.
        int left = Integer.parseInt(first.substring(3)) - 1;
        String ticked = String.format("01:%02d", left);
        assertEquals(ticked, text(R.id.lrt_roamCoolDown));

        // A tick already on its way when the button cancels the roam changes nothing.
        for (int waited = 0; waited < 3000 && shadowOf(Looper.getMainLooper()).isIdle(); waited += 20)
            Thread.sleep(20);
        // By this point a tick is queued on the main looper, so the click runs before it.
        click(R.id.lrt_roamButtonRip);
        assertEquals(ticked, text(R.id.lrt_roamCoolDown));
        // Cancelling sends message 2 and clears CurrentTarget and RoamTimeStamp.
        assertEquals(2, sent().get(0).readId());
        assertEquals(View.GONE, view(R.id.fm_roamView).getVisibility());
        assertEquals(0, map().getMapData().CurrentTarget);
        assertEquals(0, map().getMapData().RoamTimeStamp);
        assertNotNull(marker(FAR_TARGET));
        // The target's marker is rebuilt rather than removed.
        assertNotSame(selected, marker(FAR_TARGET));
        assertEquals(2, amap().getMapScreenMarkers().size());
    }

    @Test
    public void onArrivalTheCameraShowsTheTargetAndItsButtonStartsTheFight() throws Exception {
        start();
        // The roam ended 5 s ago, so the player has already arrived.
        receive(mapMsg(false, 0, 100, 20, FAR_TARGET, now() - 5));

        LatLng camera = amap().getCameraPosition().target;
        // The camera sits on the far target, FAR_METRES north of the player.
        assertEquals(LAT + FAR_METRES / 111320.0, camera.latitude, 1e-6);
        assertEquals("00:00", text(R.id.lrt_roamCoolDown));
        assertEquals("已抵达", text(R.id.lrt_roamTitleText));
        assertEquals("开战", text(R.id.lrt_roamButtonTxt));

        click(R.id.lrt_roamButtonRip);
        StringIntputStream sent = sent().get(0);
        assertEquals(4, sent.readId());
        assertEquals(FAR_TARGET, sent.readInt());
        assertNull(map());
        assertEquals(View.VISIBLE, view(R.id.am_unity).getVisibility());
    }
}
