// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: onReady gets the loaded ad,
// onAdFailedToLoad a failed load.
package app.ads;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdReadyCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public abstract void onReady(Object ad);
}
