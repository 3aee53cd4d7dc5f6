// Stand-in for Crashlytics' non-fatal recording job: writes the exception to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class NonFatalJob implements Runnable {
    public final CrashlyticsController controller;
    public final long time;
    public final Throwable exception;
    public final Thread thread;

    public NonFatalJob(CrashlyticsController controller, long time, Throwable exception, Thread thread) {
        this.controller = controller;
        this.time = time;
        this.exception = exception;
        this.thread = thread;
    }

    @Override
    public void run() {
        // Only logs here; Crashlytics stores the non-fatal for a later report.
        Log.e("FirebaseCrashlytics", "Non-fatal at " + time + " on thread " + thread.getName(), exception);
    }
}
