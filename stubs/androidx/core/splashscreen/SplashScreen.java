// Stand-in for the SplashScreen installers of androidx.core.splashscreen: Impl before API 31, Impl31 from
// API 31 on; install() is plain.
package androidx.core.splashscreen;

import android.app.Activity;

public final class SplashScreen {
    public static class Impl {
        public Impl(Activity activity) {
        }

        /**
         * Does nothing here; the library's install applies the post-splash theme.
         */
        public void install() {
        }
    }

    public static final class Impl31 extends Impl {
        public Impl31(Activity activity) {
            super(activity);
        }
    }
}
