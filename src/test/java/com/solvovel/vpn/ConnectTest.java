package com.solvovel.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    @Test
    public void connectButtonLeadsToConnected() throws Exception {
        MainActivity main = Host.start();
        assertTrue(Host.connect(main));
        assertEquals("Connected", main.binding.stateText.getText().toString());
        assertEquals("Germany Frankfurt IP: 127.0.0.2", main.binding.countryText.getText() + " "
                + main.binding.cityText.getText() + " " + main.binding.ipText.getText());
        assertEquals(R.drawable.flag_de, shadowOf(main.binding.flagLayout.flagImage.getDrawable()).getCreatedFromResId());
        // The first connection of the run makes total_connections exactly 1.
        assertEquals(1, main.getSharedPreferences("daily_usage", 0).getLong("total_connections", 0));
        // The config is cached under "key-" followed by the selected server's file number.
        assertTrue(main.getSharedPreferences("new_server_config", 0).contains("key-" + MainActivity.selectedServer.getFile()));
        // Three seconds of device time pass, so the timer must show between 1 and 9 seconds.
        Host.runUntil(() -> false, 3000);
        assertTrue(main.binding.timerText.getText().toString().matches("00:00:0[1-9]"));
    }
}
