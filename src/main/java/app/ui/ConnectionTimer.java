package app.ui;

import android.os.CountDownTimer;

import com.solvovel.vpn.MainActivity;

public class ConnectionTimer extends CountDownTimer {
    public ConnectionTimer(MainActivity activity, long millisInFuture, long interval){
        super(millisInFuture, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // On each tick while an interstitial exists, it is shown and retryTimer is cancelled. An
        // exception from show is swallowed and skips the cancel, so onFinish still connects.
        if(MainActivity.interstitialAd != null) {
            MainActivity.interstitialAd.setCallback(new DisconnectTask(activity));
            try {
                MainActivity.interstitialAd.show(activity);
                activity.retryTimer.cancel();
            }
            catch (Exception ignore){}
        }
    }

    @Override
    public void onFinish() {
        // On finish it connects only while shownState is 0.
        if(MainActivity.shownState == 0)
            activity.connect();
    }

    public final MainActivity activity;
}
