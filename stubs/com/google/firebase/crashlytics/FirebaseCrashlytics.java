// Stand-in for FirebaseCrashlytics: its core holds the controller.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    public final Core core = new Core();

    public static final class Core {
        public final CrashlyticsController controller = new CrashlyticsController();
    }
}
