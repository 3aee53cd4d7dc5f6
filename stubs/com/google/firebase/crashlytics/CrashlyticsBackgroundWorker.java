// Stand-in for Crashlytics' background worker: runs submitted jobs in order on one
// daemon thread.
package com.google.firebase.crashlytics;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class CrashlyticsBackgroundWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "crashlytics-worker");
        t.setDaemon(true);
        return t;
    });

    public <T> Future<T> submit(Callable<T> job) {
        return executor.submit(job);
    }
}
