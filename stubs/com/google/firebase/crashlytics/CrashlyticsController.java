// Stand-in for the Crashlytics controller: owns the background worker.
package com.google.firebase.crashlytics;

public final class CrashlyticsController {
    public final CrashlyticsBackgroundWorker backgroundWorker = new CrashlyticsBackgroundWorker();
}
