/*
 * When the update dialog is cancelled, dismisses it and then moves the splash activity on through
 * continueToMain. Both references are fixed at construction, so each listener serves one dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.solvovel.vpn.SplashActivity;

import app.dialogs.UpdateDialog;

public final class SplashCancelListener implements DialogInterface.OnCancelListener {
    public final SplashActivity activity;
    public final UpdateDialog dialog;

    public SplashCancelListener(SplashActivity activity,UpdateDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
        activity.continueToMain();
    }
}
