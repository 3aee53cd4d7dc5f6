package com.solvovel.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    @Test
    public void infoCardShowsDeviceLocation() throws Exception {
        MainActivity main = Host.start();
        Host.runUntil(() -> main.binding.countryText.getText().length() > 0, 5000);
        assertEquals("Netherlands ISP: Loopback Net IP: 127.0.0.1", main.binding.countryText.getText() + " "
                + main.binding.ispText.getText() + " " + main.binding.ipText.getText());
        assertEquals(R.drawable.flag_nl, shadowOf(main.binding.flagLayout.flagImage.getDrawable()).getCreatedFromResId());
    }
}
