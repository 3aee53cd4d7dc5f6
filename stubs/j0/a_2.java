// Stand-in for the SplashScreen installer of API 31 and later (obfuscated j0.a): plain.
package j0;

import android.app.Activity;

public final class a_2 extends b_2 {
    public a_2(Activity activity) {
        super(activity);
    }
}
