/*
 * Checks that the location card shows the device's country, ISP, IP and flag on a first launch. It
 * then checks the same card on a later launch that starts from cached data and an empty location
 * stream.
 */
package com.solvovel.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.subjects.StateStream;
import app.ui.ServerPingScheduler;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    @Test
    public void infoCardShowsDeviceLocation() throws Exception {
        MainActivity first = Host.start();
        assertCard(first);
        // a later launch: the first one left config, servers and blocked list in the cache, and
        // the new process starts with no location
        SharedPreferences p = first.getSharedPreferences("new_server_config", 0);
        // The later launch depends on the cache, so the test first waits until both servers and
        // blocked have been written.
        assertTrue(Host.runUntil(() -> p.contains("servers") && p.contains("blocked"), 5000));
        // A new, empty stream stands for a new process that does not yet know its location.
        ServerPingScheduler.location = new StateStream<>();
        Host.activities.add(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The newer MainActivity is found because find returns the latest entry.
        assertTrue(Host.runUntil(() -> Host.find(MainActivity.class) != first, 5000));
        assertCard(Host.find(MainActivity.class));
    }

    /**
     * Waits up to 5 s for the country text, then checks the texts and the Netherlands flag
     * resource.
     */
    static void assertCard(MainActivity main) {
        Host.runUntil(() -> main.binding.countryText.getText().length() > 0, 5000);
        assertEquals("Netherlands ISP: Loopback Net IP: 127.0.0.1", main.binding.countryText.getText() + " "
                + main.binding.ispText.getText() + " " + main.binding.ipText.getText());
        assertEquals(R.drawable.flag_nl, shadowOf(main.binding.flagLayout.flagImage.getDrawable()).getCreatedFromResId());
    }
}
