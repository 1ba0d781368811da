/*
 * Drives the activity's start and the weather exchange. Message "1 " asks for a refresh and "2 "
 * asks for the weather, which comes back as message 8 with the city, temperature and weather text.
 * A request is answered at once from a cached result. Otherwise it waits for a refresh whose fix
 * resolves to a city listed in the weather table.
 */
package com.pellevel.onepercent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.pellevel.onepercent.Message.StringIntputStream;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 1, the start, and job 3, the weather. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends PluginHost {

    /**
     * Expects exactly one message since the last sent() call, with code 8 and three strings in the
     * order city, temperature, weather.
     */
    private static void assertWeather(List<StringIntputStream> sent, String city, String temperature, String weather) {
        assertEquals(1, sent.size());
        StringIntputStream msg = sent.get(0);
        assertEquals(8, msg.readId());
        assertEquals(city, msg.readString());
        assertEquals(temperature, msg.readString());
        assertEquals(weather, msg.readString());
    }

    @Test
    public void startPutsUnityInsideItsLayoutAndRefreshesTheWeather() throws Exception {
        // The fix comes before start, so the refresh done at start already finds the city.
        fix(LAT + 0.01, LON);
        start();

        ViewGroup unity = (ViewGroup) view(R.id.am_unity);
        assertEquals(1, unity.getChildCount());
        assertSame(activity, UnityPlayer.currentActivity);
        // The start's refresh has already cached the weather, so a request is answered at once.
        assertTrue(sent().isEmpty());
        receive("2 ");
        assertWeather(sent(), "上海", "21", "多云");
    }

    @Test
    public void refreshThenRequestSendsTheCitysWeatherAndLaterRefreshesPushIt() throws Exception {
        start();
        fix(LAT, LON + 0.02);
        receive("1 ");
        assertTrue(sent().isEmpty());
        receive("2 ");
        assertWeather(sent(), "上海", "21", "多云");

        // Answered requests leave nothing pending, but a later refresh pushes its result.
        receive("1 ");
        assertWeather(sent(), "上海", "21", "多云");
    }

    @Test
    public void requestWithoutAFixWaitsForARefreshThatFindsOne() throws Exception {
        start();
        receive("2 ");
        receive("1 ");
        assertTrue(sent().isEmpty());

        fix(LAT, LON);
        receive("1 ");
        assertWeather(sent(), "上海", "21", "多云");
    }

    @Test
    public void cityMissingFromTheWeatherTableSendsNothing() throws Exception {
        // These coordinates lie near the second city PluginHost registers, which has no live
        // weather entry, so neither the request nor the refresh sends anything.
        fix(30.27, 120.15);
        start();
        receive("2 ");
        receive("1 ");
        assertTrue(sent().isEmpty());
    }
}
