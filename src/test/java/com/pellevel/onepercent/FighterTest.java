/*
 * Checks the fighter panel that opens from a lineup slot. The panel lists every dragon from the
 * map message with its level, attack and lineup label. A pick updates MapData.Fighters, the slot
 * and the labels, and sends message 5 with the slot and the dragon id. Each test starts the
 * activity, sends the default map message and taps one slot through openSlot before it picks a
 * card. A dragon already in the lineup swaps places, one from outside replaces the occupant, and
 * the main force may not move into an empty slot.
 */
package com.pellevel.onepercent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellevel.onepercent.Message.StringIntputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 11: choose fighters. The lineup starts as dragons 11 (left), 12 (main force) and empty. */
@RunWith(RobolectricTestRunner.class)
public class FighterTest extends PluginHost {

    /** Dragon names in MapConfig.json, by dragon id 11 to 14. */
    private static final String[] NAMES = {"火龙", "水龙", "木龙", "影龙"};

    /** Opens the map and taps a slot. */
    private void openSlot(int pos) throws Exception {
        start();
        receive(mapMsg());
        ((ViewGroup) view(R.id.lmb_selectArea)).getChildAt(pos).performClick();
        idle();
    }

    /**
     * Finds a card by its shown name, so the tests do not depend on grid order. dragonId - 11 maps
     * ids 11 to 14 onto NAMES indices 0 to 3, and an id with no card fails the test.
     */
    private View dragon(int dragonId) {
        ViewGroup grid = (ViewGroup) view(R.id.vdpv_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            if (text(v, R.id.dragon_info_name).equals(NAMES[dragonId - 11]))
                return v;
        }
        throw new AssertionError("no dragon " + dragonId);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private String slotLevel(int pos) {
        return text(((ViewGroup) view(R.id.lmb_selectArea)).getChildAt(pos), R.id.dragon_lvl);
    }

    /**
     * Reads only the first message since the last sent() call, which also clears the list. That
     * message holds code 5, then the slot, then the dragon id.
     */
    private void assertSelected(int pos, int dragonId) {
        StringIntputStream sent = sent().get(0);
        assertEquals(5, sent.readId());
        assertEquals(pos, sent.readInt());
        assertEquals(dragonId, sent.readInt());
    }

    @Test
    public void thePanelListsEveryDragonAndAPickFillsTheSlot() throws Exception {
        openSlot(2);
        assertEquals(View.VISIBLE, view(R.id.fm_panelView).getVisibility());
        assertEquals(4, ((ViewGroup) view(R.id.vdpv_grid)).getChildCount());
        View fire = dragon(11);
        assertEquals("Lv5", text(fire, R.id.vdi_dragon_info_lvl));
        assertEquals("30", text(fire, R.id.ldih_dragon_info_attk));
        assertEquals("左援", text(fire, R.id.vdi_dragon_state_txt));
        assertEquals("主力", text(dragon(12), R.id.vdi_dragon_state_txt));
        // Dragon 13 is outside the lineup, so its label is empty.
        assertEquals("", text(dragon(13), R.id.vdi_dragon_state_txt));

        dragon(13).performClick();
        assertEquals(View.VISIBLE, view(R.id.vdpv_character).getVisibility());
        assertEquals("机敏", text(view(R.id.vdpv_character), R.id.vc_character_name));
        assertEquals(Arrays.asList(11, 12, 13), map().getMapData().Fighters);
        // Slot 2 now shows dragon 13's level 2, taken from PluginHost.mapMsg.
        assertEquals("Lv2", slotLevel(2));
        assertEquals("右援", text(dragon(13), R.id.vdi_dragon_state_txt));
        assertSelected(2, 13);

        // A tap on the card hides it; the panel's back hides the panel.
        view(R.id.vc_character_bg).performClick();
        assertEquals(View.INVISIBLE, view(R.id.vdpv_character).getVisibility());
        view(R.id.vdpv_back).performClick();
        assertEquals(View.GONE, view(R.id.fm_panelView).getVisibility());
    }

    @Test
    public void pickingALineupDragonSwapsItWithTheSlotsOccupant() throws Exception {
        openSlot(0);
        dragon(12).performClick();
        // Slot 0 held 11 and slot 1 held 12, so picking 12 for slot 0 swaps them: [11, 12, 0]
        // becomes [12, 11, 0], and each label follows its dragon's new position.
        assertEquals(Arrays.asList(12, 11, 0), map().getMapData().Fighters);
        assertEquals("Lv7", slotLevel(0));
        assertEquals("Lv5", slotLevel(1));
        assertEquals("左援", text(dragon(12), R.id.vdi_dragon_state_txt));
        assertEquals("主力", text(dragon(11), R.id.vdi_dragon_state_txt));
        assertSelected(0, 12);
    }

    @Test
    public void anOccupantReplacedFromOutsideTheLineupLeavesIt() throws Exception {
        openSlot(0);
        dragon(14).performClick();
        // Dragon 14 was not in the lineup, so it takes slot 0, and 11 drops out with an empty
        // label.
        assertEquals(Arrays.asList(14, 12, 0), map().getMapData().Fighters);
        assertEquals("", text(dragon(11), R.id.vdi_dragon_state_txt));
        assertEquals("左援", text(dragon(14), R.id.vdi_dragon_state_txt));
        assertSelected(0, 14);
    }

    @Test
    public void theMainForceCannotMoveIntoAnEmptySlot() throws Exception {
        openSlot(2);
        dragon(12).performClick();
        // Moving 12 out of slot 1 into empty slot 2 is refused with a toast: the lineup stays as
        // it was and nothing is sent.
        assertEquals("主力不能空缺", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(11, 12, 0), map().getMapData().Fighters);
        assertEquals("主力", text(dragon(12), R.id.vdi_dragon_state_txt));
        assertTrue(sent().isEmpty());
    }
}
