// Stand-in for Crashlytics' background worker (obfuscated g9.f): runs submitted jobs in order on
// one daemon thread.
package g9;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class f_2 {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "crashlytics-worker");
        t.setDaemon(true);
        return t;
    });

    public <T> Future<T> b(Callable<T> job) {
        return executor.submit(job);
    }
}
