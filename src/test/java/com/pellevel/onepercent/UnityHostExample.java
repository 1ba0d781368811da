package com.pellevel.onepercent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays Unity's part and no more. PluginHost has named a city to the AMap stand-in,
 * put its weather and a few places in the stand-in's tables; the device gets a fix, the game
 * launches MainActivity and sends its messages, and the stand-in UnityPlayer prints each message
 * that the plug-in sends back. Run with: mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample extends PluginHost {

    private static void game(String msg) throws Exception {
        System.out.println("Game -> plug-in: " + msg);
        receive(msg);
    }

    @Test
    public void playTheGamesPart() throws Exception {
        fix(LAT, LON);
        start();
        game(mapMsg());
        game("2 ");
        fix(LAT + 0.0005, LON);
        click(R.id.vs_searchRipple);
    }
}
