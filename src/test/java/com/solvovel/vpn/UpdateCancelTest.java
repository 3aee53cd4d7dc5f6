/*
 * Checks that cancelling the update dialog shown on splash still leads to the main activity and
 * leaves the dialog closed.
 */
package com.solvovel.vpn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.appupdate.AppUpdateManager;
import app.dialogs.UpdateDialog;
import de.blinkt.openvpn.core.OpenVPNService;

@RunWith(RobolectricTestRunner.class)
public class UpdateCancelTest {
    @Test
    public void cancellingUpdateDialogOpensMain() throws Exception {
        // Set before the splash is built, because the stub reads this flag each time the app asks
        // for update info.
        AppUpdateManager.updateAvailable = true;
        Host.startApi();
        Host.vpn = Robolectric.buildService(OpenVPNService.class).create().get();
        Host.activities.add(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 5000));
        // cancel() takes the back or outside-touch route, not the dialog's button.
        ShadowDialog.getLatestDialog().cancel();
        assertNotNull(Host.await(MainActivity.class));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
