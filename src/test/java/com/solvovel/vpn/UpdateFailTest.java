/*
 * Checks the fallback when the in-app update flow cannot start: pressing the update dialog's
 * button must open the app's store page instead.
 */
package com.solvovel.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.appupdate.AppUpdateManager;
import app.dialogs.UpdateDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateFailTest {
    @Test
    public void failedUpdateFlowOpensStorePage() throws Exception {
        // failStart makes the stub's startUpdateFlow throw SendIntentException before it checks
        // updateAvailable.
        AppUpdateManager.updateAvailable = AppUpdateManager.failStart = true;
        Host.startApi();
        Host.activities.add(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        // Waits up to one second for an outside intent to be recorded; the first one must be the
        // market details link.
        assertTrue(Host.runUntil(() -> !Host.others.isEmpty(), 1000));
        assertEquals("market://details?id=com.solvovel.vpn", Host.others.get(0).getDataString());
    }
}
