/*
 * Checks that a connection count already at four makes the next connect, animation click and
 * menu-button sequence open the rating dialog, and that once its button is pressed a second round
 * shows no dialog.
 */
package com.solvovel.vpn;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateTest {
    @Test
    public void fifthConnectionAsksForARatingUntilRated() throws Exception {
        MainActivity main = Host.start();
        SharedPreferences usage = main.getSharedPreferences("daily_usage", 0);
        // Seeded at 4 so the first round brings the count to 5; two rounds end at 6.
        usage.edit().putLong("total_connections", 4).commit();
        for (int i = 0; i < 2; i++) {
            assertTrue(Host.runUntil(() -> MainActivity.shownState == 0, 5000));
            assertTrue(Host.connect(main));
            main.binding.animationView.performClick();
            main.menuDialog.findViewById(R.id.button).performClick();
            // The result is not asserted because on the second round the dialog should never show,
            // so this wait just runs out.
            Host.runUntil(() -> main.rateDialog != null && main.rateDialog.isShowing(), 2000);
            // Only round 0 may show the dialog; its button press is what should set the rate flag
            // checked at the end.
            assertEquals(i == 0, main.rateDialog.isShowing());
            if (i == 0) main.rateDialog.findViewById(R.id.button).performClick();
        }
        assertTrue(usage.getBoolean("rate", false));
        assertEquals(6, usage.getLong("total_connections", 0));
    }
}
