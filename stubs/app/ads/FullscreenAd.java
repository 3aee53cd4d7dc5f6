// Stand-in for Google Mobile Ads' InterstitialAd: load hands a placeholder ad to the callback
// synchronously, within the load call; show reports the dismissal at once through the callback's run().
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import app.adevents.AdCallback;

public final class FullscreenAd {
    private AdCallback callback;

    public static void load(Context context, String unit, AdRequest request, AdReadyCallback callback) {
        // Ignores unit and request and never fails, unlike the real network load.
        callback.onReady(new FullscreenAd());
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) callback.run();
    }
}
