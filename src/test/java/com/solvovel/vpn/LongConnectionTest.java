/*
 * Connects, then advances the main looper by four hours of device time. Exactly one new toast must
 * appear, a "VPN Running" notification must exist, and the timer must read just past four hours.
 */
package com.solvovel.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LongConnectionTest {
    @Test
    public void remindsOnceAfterFourHoursConnected() throws Exception {
        MainActivity main = Host.start();
        assertTrue(Host.connect(main));
        // The toast count is taken as a baseline after connecting, so only toasts shown during the
        // four hours are counted.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(4));
        // Exactly one more toast means the reminder fired once and did not repeat during the four
        // hours.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Your VPN Connection is still running", ShadowToast.getTextOfLatestToast());
        Notification n = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("VPN Running", n.extras.getString(Notification.EXTRA_TITLE));
        // The timer must read between 04:00:00 and 04:00:09, matching the device time that passed.
        assertTrue(main.binding.timerText.getText().toString().startsWith("04:00:0"));
    }
}
