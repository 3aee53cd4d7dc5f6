/*
 * Checks that, once connected, the info text shows a nonzero byte count that keeps changing, and
 * that a direct byte-count update is shown in kilobytes.
 */
package com.solvovel.vpn;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.blinkt.openvpn.core.VpnStatus;

@RunWith(RobolectricTestRunner.class)
public class TrafficTest {
    @Test
    public void byteCountsShowInTheInfoText() throws Exception {
        MainActivity main = Host.start();
        assertTrue(Host.connect(main));
        // the tunnel's keep-alive and its echo are counted each second
        assertTrue(Host.runUntil(() -> main.binding.infoText.getText().toString().matches("[1-9]\\d* B"), 40000));
        String first = main.binding.infoText.getText().toString();
        // A second, different reading shows the count keeps updating rather than being set once.
        assertTrue(Host.runUntil(() -> !first.contentEquals(main.binding.infoText.getText()), 30000));
        assertEquals(View.VISIBLE, main.binding.infoText.getVisibility());
        // 3000 in plus 1000 out is 4000 bytes, shown as "4.00 kB", so the sum is divided by 1000
        // and given two decimals.
        VpnStatus.updateByteCount(3000, 1000);
        assertEquals("4.00 kB", main.binding.infoText.getText().toString());
    }
}
