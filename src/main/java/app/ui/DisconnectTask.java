/*
 * When run, clears the wasPaused and initialized flags, connects through the activity, then drops
 * the current interstitial and asks the activity to load a fresh one.
 */
package app.ui;

import com.solvovel.vpn.MainActivity;

import app.adevents.AdCallback;

public class DisconnectTask extends AdCallback {

    public DisconnectTask(MainActivity activity){
        super(1);
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.wasPaused = false;
        MainActivity.initialized = false;
        activity.connect();
        MainActivity.interstitialAd = null;
        activity.loadInterstitialAd();
    }

    public final MainActivity activity;
}
