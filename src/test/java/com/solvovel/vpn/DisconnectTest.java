/*
 * Connects, then taps the main button again. While connected, this opens menuDialog. Its button
 * must bring both App.lastState and the shown state to 0, close the dialog and show the
 * disconnected screen with the Netherlands card.
 */
package com.solvovel.vpn;

import static org.junit.Assert.*;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.blinkt.openvpn.core.App;

@RunWith(RobolectricTestRunner.class)
public class DisconnectTest {
    @Test
    public void disconnectDialogButtonDisconnects() throws Exception {
        MainActivity main = Host.start();
        assertTrue(Host.connect(main));
        // While connected, the same button that connects opens the menu dialog instead.
        main.binding.animationView.performClick();
        assertTrue(main.menuDialog.isShowing());
        main.menuDialog.findViewById(R.id.button).performClick();
        assertTrue(Host.runUntil(() -> App.lastState == 0 && MainActivity.shownState == 0, 5000));
        // One more second lets the dialog's closing and the screen's update finish before the
        // checks.
        Host.runUntil(() -> false, 1000);
        assertFalse(main.menuDialog.isShowing());
        assertEquals("Disconnected", main.binding.stateText.getText().toString());
        assertEquals(View.GONE, main.binding.connectedPanel.getVisibility());
        assertEquals("Netherlands", main.binding.countryText.getText().toString());
        assertNull(main.rateDialog); // one connection: no rating prompt
    }
}
