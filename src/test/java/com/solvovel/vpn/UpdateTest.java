/*
 * Follows an update through the stub from start to finish. The splash shows the update dialog with
 * version 2.0, and its button starts the flow. The stub reports the download finished at once, so
 * a snackbar offers to complete it, and its action installs the update and removes the snackbar.
 */
package com.solvovel.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.appupdate.AppUpdateManager;
import app.dialogs.UpdateDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Test
    public void updateDialogStartsUpdateAndBarCompletesIt() throws Exception {
        AppUpdateManager.updateAvailable = true;
        Host.startApi();
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.activities.add(s);
        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 5000));
        UpdateDialog d = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("2.0", ((TextView) d.findViewById(R.id.version)).getText().toString());
        // In the stub the download is reported finished within this click, so the snackbar can
        // appear almost at once.
        d.findViewById(R.id.button).performClick();
        assertTrue(Host.runUntil(() -> s.findViewById(R.id.snackbar_text) != null, 1000));
        assertFalse(d.isShowing());
        assertEquals("Update almost finished!", ((TextView) s.findViewById(R.id.snackbar_text)).getText().toString());
        // updateAvailable turns false only through the stub's completeUpdate, so the next
        // assertion shows this action reached it.
        s.findViewById(R.id.snackbar_action).performClick();
        assertFalse(AppUpdateManager.updateAvailable);
        assertTrue(Host.runUntil(() -> s.findViewById(R.id.snackbar_text) == null, 1000));
    }
}
