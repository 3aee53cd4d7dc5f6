// Stand-in for the SplashScreen installer before API 31 (obfuscated j0.b): a() installs; plain.
package j0;

import android.app.Activity;

public class b_2 {
    public b_2(Activity activity) {
    }

    public void a() {
    }
}
