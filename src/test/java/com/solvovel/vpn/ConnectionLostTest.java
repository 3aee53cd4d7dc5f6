/*
 * Sets a 2048-byte count, then reports the network as lost through the first callback registered
 * with ConnectivityManager. The screen must show the offline texts and must refuse to connect for
 * 8 seconds. Once the network is back, it must show the byte count again and hide the status text.
 */
package com.solvovel.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.VpnStatus;

@RunWith(RobolectricTestRunner.class)
public class ConnectionLostTest {
    @Test
    public void goingOfflineShowsInterruptionUntilBackOnline() throws Exception {
        MainActivity main = Host.start();
        // 2048 bytes appear as "2.05 kB" once online, because 2048 / 1000 = 2.048, which rounds to
        // 2.05 in decimal units.
        VpnStatus.updateByteCount(2048, 0);
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        // The test uses the first registered network callback.
        ConnectivityManager.NetworkCallback net = shadowOf(cm).getNetworkCallbacks().iterator().next();
        net.onLost(cm.getActiveNetwork());
        assertEquals("No internet connection", main.binding.infoText.getText().toString());
        assertEquals("Connection interrupted", main.binding.statusText.getText().toString());
        assertEquals(View.VISIBLE, main.binding.statusText.getVisibility());
        main.binding.animationView.performClick(); // no connect while offline
        // Eight seconds of device time give a connect attempt time to begin. The state must still
        // be 0, and no LaunchVPN activity may have started.
        Host.runUntil(() -> false, 8000);
        assertEquals(0, App.lastState);
        assertNull(Host.find(LaunchVPN.class));
        net.onAvailable(cm.getActiveNetwork());
        assertEquals("2.05 kB", main.binding.infoText.getText().toString());
        assertEquals(View.GONE, main.binding.statusText.getVisibility());
    }
}
