// Stand-in for Google Mobile Ads' FullScreenContentCallback: run() is called when the ad is dismissed.
package app.adevents;

public abstract class AdCallback {
    public final int kind;

    public AdCallback(int kind) {
        this.kind = kind;
    }

    public abstract void run();
}
