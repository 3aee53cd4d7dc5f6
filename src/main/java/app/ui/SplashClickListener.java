/*
 * Splash screen click handler chosen by kind. Kind 0 hides the error layout and reloads the
 * config, kind 1 completes a downloaded update, and any other kind opens the system settings.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.solvovel.vpn.SplashActivity;

import app.api.ApiClient;

public final class SplashClickListener implements View.OnClickListener {
    public final int kind;
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.binding.errorLayout.setVisibility(View.GONE);
                ApiClient.loadConfig();
                break;
            case 1:
                // UpdateStateListener attaches kind 1 to its snackbar restart action.
                activity.updateManager.completeUpdate();
                break;
            default:
                // WIRELESS_SETTINGS is tried first and WIFI_SETTINGS second. If neither can be
                // started, a short toast is shown instead.
                try {
                    activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                } catch (Exception e) {
                    try {
                        activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    } catch (Exception ex) {
                        Toast.makeText(activity, "Cannot goto Wifi Setting!!!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
