/*
 * Runs one delayed step on the main activity, chosen by kind: start connecting or show the menu
 * dialog, refresh server info, replay a click on the animation view, play a closing animation
 * segment, or show the rating dialog. ConnectionStateUpdater posts kinds 3 and 4, and kind 0 reads
 * the state it stores in MainActivity.shownState.
 */
package app.ui;

import com.solvovel.vpn.MainActivity;

import de.blinkt.openvpn.core.App;

import dialogs.MenuDialog;

import java.util.Objects;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final MainActivity target;

    public DelayedTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void run() {
        MainActivity activity;
        switch (this.kind) {
            case 0:
                activity = this.target;
                Objects.requireNonNull(activity);
                // States 2 and 3 show the menu dialog instead of starting a connection. shownState is
                // set by ConnectionStateUpdater.
                if (MainActivity.shownState != 2 && MainActivity.shownState != 3) {
                    // Nothing happens while App.connectInProgress is set, so a repeated post does
                    // not start a second attempt.
                    if (!App.connectInProgress) {
                        activity.binding.animationView.cancelAnimation();
                        activity.binding.animationView.setRepeatCount(-1);
                        activity.binding.animationView.playAnimation();
                        // If the ad failed to load, the connection starts at once. Otherwise a
                        // ConnectionTimer built with 5000 and 100 ms is started and stored in
                        // retryTimer, replacing any earlier reference.
                        if (activity.adLoadFailed) {
                            activity.connect();
                        } else {
                            activity.retryTimer = new ConnectionTimer(activity, 5000L, 100L);
                            activity.retryTimer.start();
                        }
                    }
                } else {
                    try {
                        // The menu dialog is built once and reused. Its DismissHandler routes
                        // dismissal to onMenuDialogDismissed, and the dialog is made
                        // non-cancelable and not shown again while already visible.
                        if (activity.menuDialog == null) {
                            activity.menuDialog = new MenuDialog(activity, new DismissHandler(activity));
                        }

                        if (!activity.menuDialog.isShowing()) {
                            activity.menuDialog.setCancelable(false);
                            activity.menuDialog.show();
                        }
                    } catch (Exception ignored) {
                        // Failing to show the dialog is ignored
                    }
                }
                break;
            case 1:
                this.target.updateServerInfo();
                break;
            case 2:
                // Kind 2 and any unlisted kind both show the rating dialog.
                this.target.showRateDialog();
                break;
            case 3:
                activity = this.target;
                // Calls the activity's own click handler with the animation view, as if it had
                // been tapped.
                activity.onClick(activity.binding.animationView);
                break;
            case 4:
                activity = this.target;
                Objects.requireNonNull(activity);
                // Clearing initialized keeps a later connected state from replaying this sequence
                // until state 0 sets it again; frames 361–389 play once.
                MainActivity.initialized = false;
                activity.binding.animationView.cancelAnimation();
                activity.binding.animationView.setRepeatCount(0);
                activity.binding.animationView.lottieDrawable.setMinAndMaxFrame(361, 389);
                activity.binding.animationView.playAnimation();
                break;
            default:
                this.target.showRateDialog();
        }

    }
}
