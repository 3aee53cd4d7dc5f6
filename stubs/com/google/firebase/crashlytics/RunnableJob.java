// Stand-in for Crashlytics' worker job wrapper: a Callable that runs a Runnable.
package com.google.firebase.crashlytics;

import java.util.concurrent.Callable;

public final class RunnableJob implements Callable<Void> {
    public final CrashlyticsBackgroundWorker worker;
    public final Runnable task;

    public RunnableJob(CrashlyticsBackgroundWorker worker, Runnable task) {
        this.worker = worker;
        this.task = task;
    }

    @Override
    public Void call() {
        task.run();
        return null;
    }
}
