/*
 * Starts the splash screen with the API pointing at a port that nothing listens on. The error
 * layout and the connection_interrupted text must appear. Then the real API address is restored,
 * and tapping the error layout must hide it and lead on to MainActivity.
 */
package com.solvovel.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.blinkt.openvpn.core.OpenVPNService;

@RunWith(RobolectricTestRunner.class)
public class ConfigErrorTest {
    @Test
    public void failedConfigShowsErrorAndTapRetries() throws Exception {
        Host.startApi();
        // Host.start is not used here because it would open a splash against the working API, so
        // the service is built by hand.
        Host.vpn = Robolectric.buildService(OpenVPNService.class).create().get();
        String url = System.getProperty("api.url");
        // Port 0 picks a free port. The socket is closed when the try block ends, so connections
        // to that port are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.activities.add(s);
        assertTrue(Host.runUntil(() -> s.binding.errorLayout.getVisibility() == View.VISIBLE, 5000));
        assertEquals(s.getString(R.string.connection_interrupted), s.binding.statusText.getText().toString());
        // The working address is put back before the tap, so the retry the tap triggers can
        // succeed.
        System.setProperty("api.url", url);
        s.binding.errorLayout.performClick();
        assertEquals(View.GONE, s.binding.errorLayout.getVisibility());
        assertNotNull(Host.await(MainActivity.class));
    }
}
