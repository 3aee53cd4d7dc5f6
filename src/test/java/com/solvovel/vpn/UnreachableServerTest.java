/*
 * Checks the failed-connect path. Picking the Japan row records states 0, 1, 0 without connecting,
 * and the connect countdown runs until App.connectInProgress clears. The screen then shows
 * Disconnected with the progress view gone. After that, the connect button starts a new attempt,
 * which leaves selectedServer at 127.0.0.5.
 */
package com.solvovel.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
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
public class UnreachableServerTest {
    @Test
    public void japanFailsThenTheTimeoutFreesTheConnectButton() throws Exception {
        MainActivity main = Host.start();
        main.binding.header.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ServerViewHolder row = (ServerViewHolder) ((ServerListDialog) ShadowDialog.getLatestDialog())
                .binding.recyclerView.findViewHolderForAdapterPosition(3);
        assertEquals("Japan", row.binding.countryName.getText().toString());
        List<Object> states = new ArrayList<>();
        App.connectionState.subscribe(states::add);
        row.binding.clickArea.performClick();
        assertTrue(Host.runUntil(() -> states.size() == 3, 20000));
        assertEquals(List.of(0, 1, 0), states);
        // A countdown above 1 right after the failure shows the timeout is still running; once
        // connectInProgress clears it must sit at exactly 1.
        assertTrue(App.connectCountdown > 1);
        assertTrue(Host.runUntil(() -> !App.connectInProgress, 40000));
        assertEquals(1, App.connectCountdown);
        // The end of the timeout adds one more 0 even though the state was already 0.
        assertEquals(List.of(0, 1, 0, 0), states);
        assertEquals("Disconnected", main.binding.stateText.getText().toString());
        assertEquals(View.GONE, main.binding.connectingProgress.getVisibility());
        main.binding.animationView.performClick();
        // Two more states show that the button started a fresh attempt instead of being ignored as
        // busy.
        assertTrue(Host.runUntil(() -> states.size() == 5, 20000));
        assertEquals("127.0.0.5", MainActivity.selectedServer.getIp());
    }
}
