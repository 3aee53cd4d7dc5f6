/*
 * When a fullscreen ad finishes loading, shows it over the activity with ResetFlagsTask attached,
 * which clears wasPaused and initialized when run.
 */
package app.ui;

import com.solvovel.vpn.MainActivity;

import app.ads.AdReadyCallback;
import app.ads.FullscreenAd;

public class ReconnectCallback extends AdReadyCallback {
    public final MainActivity activity;

    public ReconnectCallback(MainActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onReady(Object loadedAd) {
        FullscreenAd ad = (FullscreenAd) loadedAd;
        ad.setCallback(new ResetFlagsTask(this));
        ad.show(activity);
    }
}
