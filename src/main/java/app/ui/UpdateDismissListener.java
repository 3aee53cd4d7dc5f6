/*
 * When the update dialog is dismissed, dismisses it and starts the update flow with the stored
 * updateInfo. If that flow cannot be started, a click event with the device id is logged to
 * analytics, and the app's market details page is opened.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.solvovel.vpn.SplashActivity;

import app.dialogs.UpdateDialog;
import de.blinkt.openvpn.core.App;

public final class UpdateDismissListener implements DialogInterface.OnDismissListener {
    public final SplashActivity activity;
    public final UpdateDialog dialog;

    public UpdateDismissListener(SplashActivity activity,UpdateDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        dialog.dismiss();
        try {
            // Only SendIntentException leads to the market fallback; other exceptions propagate
            // out of onDismiss.
            activity.updateManager.startUpdateFlow(activity.updateInfo, 1, activity, 101);
        } catch (IntentSender.SendIntentException e) {
            // goto market if cannot start update
            Bundle params = new Bundle();
            params.putString("device_id", App.deviceId);
            params.putString("click", "update");
            activity.analytics.logEvent("app_param_click", params);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=com.solvovel.vpn"));
            activity.startActivity(i);
        }
    }
}
