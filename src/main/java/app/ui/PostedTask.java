/*
 * Each constructor fixes both kind and the runtime type of target, so the casts in run always
 * match the case chosen.
 */
package app.ui;

import com.solvovel.vpn.R;
import com.solvovel.vpn.SplashActivity;

import app.model.ServerDto;
import de.blinkt.openvpn.core.App;

/**
 * One Runnable for three callers, picked by kind: 0 starts a server's ping, 1 fades the splash's
 * no-internet layout out, 2 turns a VPN state name into App.connectionState (CONNECTED 2, NOPROCESS 0).
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;

    public PostedTask(ServerDto server) {
        this.kind = 0;
        this.target = server;
    }

    public PostedTask(SplashActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public PostedTask(String state) {
        this.kind = 2;
        this.target = state;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ServerDto) target).startPing();
                break;
            case 1:
                SplashActivity activity = (SplashActivity) target;
                // The activity serves as both receiver and context; show false ends with the
                // layout GONE.
                activity.showWithAnimation(activity, activity.binding.noInternetLayout, R.anim.fade_out_500, false);
                break;
            // Reached only for kind 2; calling equals on the literals lets a null state fall
            // through with no emit.
            default:
                // other states leave App.connectionState as it is
                if ("CONNECTED".equals(target)) {
                    // connectionState subscribers, including App's ticker start, run synchronously
                    // on this thread.
                    App.connectionState.emit(2);
                } else if ("NOPROCESS".equals(target)) {
                    App.connectionState.emit(0);
                }
        }
    }
}
