/*
 * Checks that choosing another country while connected reconnects there. A row picked from the
 * server list drives the connection through a fixed sequence of states. The main screen must end
 * showing the new country, city and address and a Connected label.
 */
package com.solvovel.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.ServerViewHolder;
import de.blinkt.openvpn.core.App;
import widgets.ServerListDialog;

@RunWith(RobolectricTestRunner.class)
public class ServerSwitchTest {
    @Test
    public void pickingAnotherCountryReconnectsThere() throws Exception {
        MainActivity main = Host.start();
        assertTrue(Host.connect(main));
        List<Object> states = new ArrayList<>();
        // Subscribing only after the first connect keeps that connect's states out of the recorded
        // list.
        App.connectionState.subscribe(states::add);
        main.binding.header.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ServerViewHolder row = (ServerViewHolder) ((ServerListDialog) ShadowDialog.getLatestDialog())
                .binding.recyclerView.findViewHolderForAdapterPosition(2);
        row.binding.clickArea.performClick();
        // Both the app's last state and the displayed state must reach 2. The 25-second limit
        // leaves room for the full disconnect and reconnect.
        assertTrue(Host.runUntil(() -> App.lastState == 2 && MainActivity.shownState == 2, 25000));
        assertEquals(List.of(2, 0, 0, 1, 2), states);
        assertEquals("United States New York IP: 127.0.0.4", main.binding.countryText.getText() + " "
                + main.binding.cityText.getText() + " " + main.binding.ipText.getText());
        assertEquals("Connected", main.binding.stateText.getText().toString());
    }
}
