/*
 * Reports every network as lost, then opens the splash screen. The no-internet layout must show,
 * and tapping it must start the wireless settings screen while the layout stays visible. Once
 * every callback reports the network back, MainActivity must open and the layout must hide.
 */
package com.solvovel.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.blinkt.openvpn.core.OpenVPNService;

@RunWith(RobolectricTestRunner.class)
public class OfflineStartTest {
    @Test
    public void offlineSplashOpensSettingsThenMainOnceOnline() throws Exception {
        Host.startApi();
        Host.vpn = Robolectric.buildService(OpenVPNService.class).create().get();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // All registered callbacks are told the network was lost, with a null network.
        for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks()) c.onLost(null);
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.activities.add(s);
        // Only one second of device time is allowed, so the offline layout must appear almost at
        // once.
        assertTrue(Host.runUntil(() -> s.binding.noInternetLayout.getVisibility() == View.VISIBLE, 1000));
        s.binding.noInternetLayout.performClick();
        // serve moves the started settings intent into others because it names no class of the
        // app.
        Host.serve();
        assertEquals("android.settings.WIRELESS_SETTINGS", Host.others.get(0).getAction());
        assertEquals(View.VISIBLE, s.binding.noInternetLayout.getVisibility());
        // Reporting the network as available on every callback is what lets the splash screen go
        // on.
        for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks()) c.onAvailable(null);
        assertNotNull(Host.await(MainActivity.class));
        assertEquals(View.GONE, s.binding.noInternetLayout.getVisibility());
    }
}
