// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (o5.b): onReady gets the loaded ad,
// a(error) a failed load.
package app.ads;

public abstract class AdReadyCallback {
    public void a(com.google.android.gms.ads.e_2 error) {
    }

    public abstract void onReady(Object ad);
}
