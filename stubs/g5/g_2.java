// Stand-in for Google Mobile Ads' MobileAds (obfuscated g5.g): a(context, listener) initializes and
// reports the status to the listener at once.
package g5;

import android.content.Context;

public final class g_2 {
    public static void a(Context context, k5.c_2 listener) {
        listener.a(new k5.b_2());
    }
}
