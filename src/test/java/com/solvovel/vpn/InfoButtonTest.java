/*
 * Taps the info button with a real down and up touch. A ConfirmDialog must appear. Its button must
 * close it and lead to a RateDialog within 2 seconds, and that dialog's button must close it and
 * save true for "rate" in daily_usage.
 */
package com.solvovel.vpn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.RateDialog;
import dialogs.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoButtonTest {
    @Test
    public void infoTapLeadsToRating() throws Exception {
        MainActivity main = Host.start();
        // A down and an up at the same point 50 ms apart form a tap, which a plain performClick
        // would not send through the touch path.
        main.binding.infoButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        main.binding.infoButton.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof ConfirmDialog && info.isShowing());
        info.findViewById(R.id.button).performClick();
        assertFalse(info.isShowing());
        // ShadowDialog.getLatestDialog keeps returning the closed info dialog until the rating
        // dialog is shown, so the test waits for the type to change.
        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof RateDialog, 2000));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.button).performClick();
        assertFalse(rate.isShowing());
        assertTrue(main.getSharedPreferences("daily_usage", 0).getBoolean("rate", false));
    }
}
