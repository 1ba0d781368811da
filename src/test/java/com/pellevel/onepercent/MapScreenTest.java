/*
 * Exercises the map screen once message 0 arrives. Opening it shrinks and hides the Unity view and
 * fills the UI layer with target markers, lineup slots and stamina. Back removes the fragment,
 * restores Unity and sends message 7. GPS fixes from the location manager are reported as message
 * 6 and move the camera when the position changes. In guide mode the first fix also spawns a guide
 * target.
 */
package com.pellevel.onepercent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.pellevel.onepercent.Message.StringIntputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Jobs 2 and 4 to 7: open the map, back to the game, help, my location, location updates. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest extends PluginHost {

    /**
     * Looks up a view inside one slot of the selection bar; slots 0 to 2 follow the Fighters list
     * 11, 12, 0 from mapMsg.
     */
    private View slot(int pos, int id) {
        return ((ViewGroup) view(R.id.lmb_selectArea)).getChildAt(pos).findViewById(id);
    }

    @Test
    public void openingTheMapHidesUnityAndShowsTargetsFightersAndStamina() throws Exception {
        start();
        int now = (int) (System.currentTimeMillis() / 1000);
        // FAR_TARGET with a roam end 100 s ahead opens the screen in the middle of a roam, so the
        // roam view and its countdown show.
        receive(mapMsg(false, 0, 100, 20, FAR_TARGET, now + 100));

        View unity = view(R.id.am_unity);
        // The Unity view is kept at 1 by 1 pixel and made invisible rather than removed.
        assertEquals(1, unity.getLayoutParams().width);
        assertEquals(1, unity.getLayoutParams().height);
        assertEquals(View.INVISIBLE, unity.getVisibility());
        assertNotNull(map());
        assertEquals(View.VISIBLE, view(R.id.fm_ui_layer).getVisibility());
        // mapMsg supplies two targets, and each gets a marker.
        assertEquals(2, amap().getMapScreenMarkers().size());

        assertEquals(View.VISIBLE, view(R.id.fm_roamView).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.roamTitleArea).getVisibility());
        // 100 s shows as 01:40, or as 01:39 if a second passes before the read.
        assertTrue(((TextView) view(R.id.lrt_roamCoolDown)).getText().toString().matches("01:(40|39)"));

        assertEquals(View.VISIBLE, slot(0, R.id.dragon_display).getVisibility());
        assertEquals("Lv5", ((TextView) slot(0, R.id.dragon_lvl)).getText().toString());
        ProgressBar hp = (ProgressBar) slot(1, R.id.dragon_hp);
        // Slot 1 holds dragon 12, whose Hp of 120 and HpMax of 150 set the bar.
        assertEquals(150, hp.getMax());
        assertEquals(120, hp.getProgress());
        BitmapDrawable image = (BitmapDrawable) ((ImageView) slot(1, R.id.dragon_img)).getDrawable();
        assertNotNull(image.getBitmap());
        // Slot 2 holds 0, so it shows the add button instead of a dragon.
        assertEquals(View.GONE, slot(2, R.id.dragon_display).getVisibility());
        assertEquals(View.VISIBLE, slot(2, R.id.addDragonRip).getVisibility());

        assertEquals(20, ((ProgressBar) view(R.id.vb_battery_progress)).getProgress());
        // The search cost shown is 5 stamina, the same amount a search takes from MapData in
        // TargetTest.
        assertEquals("-5", ((TextView) view(R.id.vb_deduct_txt)).getText().toString());
    }

    @Test
    public void guideModeHidesTheUiAndItsFirstFixSpawnsTheGuideTargetAtThePlayer() throws Exception {
        start();
        receive(mapMsg(true, 0, 100, 20, 0, 0));
        assertEquals(View.GONE, view(R.id.fm_ui_layer).getVisibility());

        // In guide mode the first fix sends two messages. The first is message 0 with one target:
        // id 1, level 1, the fix's longitude then latitude, then the int 3. The second is message
        // 6.
        fix(LAT + 0.0005, LON - 0.0005);
        ArrayList<StringIntputStream> sent = sent();
        assertEquals(2, sent.size());
        StringIntputStream spawn = sent.get(0);
        assertEquals(0, spawn.readId());
        assertEquals(1, spawn.readInt());
        assertEquals(1, spawn.readInt());
        assertEquals(LON - 0.0005, spawn.readDouble(), 1e-6);
        assertEquals(LAT + 0.0005, spawn.readDouble(), 1e-6);
        assertEquals(3, spawn.readInt());
        assertTrue(!spawn.checkArrayEnd());
        assertEquals(6, sent.get(1).readId());
        // The spawned guide target joins the two targets from the map message as a third marker.
        assertEquals(3, amap().getMapScreenMarkers().size());

        // Only the first fix spawns it.
        fix(LAT, LON);
        assertEquals(1, sent().size());
        assertEquals(3, amap().getMapScreenMarkers().size());
    }

    @Test
    public void eachFixMovesTheCircleAndIsReportedAndTheCameraFollowsAChange() throws Exception {
        start();
        receive(mapMsg());
        CameraPosition before = amap().getCameraPosition();

        fix(LAT, LON);
        ArrayList<StringIntputStream> sent = sent();
        assertEquals(1, sent.size());
        assertEquals(6, sent.get(0).readId());
        assertEquals(LON, sent.get(0).readDouble(), 1e-6);
        assertEquals(LAT, sent.get(0).readDouble(), 1e-6);
        // A fix at the position the map message already gave leaves the camera where opening
        // placed it, at zoom 16.
        assertEquals(before.target, amap().getCameraPosition().target);
        assertEquals(16f, amap().getCameraPosition().zoom, 0);

        // A fix at a new position recentres the camera and updates MapData.Latitude.
        fix(LAT + 0.001, LON + 0.002);
        sent = sent();
        assertEquals(1, sent.size());
        assertEquals(6, sent.get(0).readId());
        assertEquals(LON + 0.002, sent.get(0).readDouble(), 1e-6);
        LatLng target = amap().getCameraPosition().target;
        assertEquals(LAT + 0.001, target.latitude, 1e-9);
        assertEquals(LON + 0.002, target.longitude, 1e-9);
        assertEquals(LAT + 0.001, map().getMapData().Latitude, 1e-9);
    }

    @Test
    public void locateMovesTheCameraToThePlayer() throws Exception {
        start();
        receive(mapMsg());
        click(R.id.lmu_myLocateRip);
        LatLng target = amap().getCameraPosition().target;
        // No fix has arrived, so locate uses the position from the map message.
        assertEquals(LAT, target.latitude, 1e-9);
        assertEquals(LON, target.longitude, 1e-9);
    }

    @Test
    public void helpOpensAndItsExitClosesIt() throws Exception {
        start();
        receive(mapMsg());
        assertEquals(View.GONE, view(R.id.fm_helpView).getVisibility());
        click(R.id.lmt_helpRipple);
        assertEquals(View.VISIBLE, view(R.id.fm_helpView).getVisibility());
        click(R.id.exitHelpRipple);
        assertEquals(View.GONE, view(R.id.fm_helpView).getVisibility());
    }

    @Test
    public void backClosesTheMapRestoresUnityAndTellsTheGame() throws Exception {
        start();
        receive(mapMsg());
        click(R.id.lmt_backRipple);

        // Back removes the fragment from am_main, so map() returns null.
        assertNull(map());
        View unity = view(R.id.am_unity);
        // The Unity view gets its full size back.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, unity.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, unity.getLayoutParams().height);
        assertEquals(View.VISIBLE, unity.getVisibility());
        ArrayList<StringIntputStream> sent = sent();
        assertEquals(1, sent.size());
        assertEquals(7, sent.get(0).readId());
    }
}
