// Stand-in for Crashlytics' worker job wrapper (obfuscated g9.g): a Callable that runs a Runnable.
package g9;

import java.util.concurrent.Callable;

public final class g_2 implements Callable<Void> {
    public final f_2 a;
    public final Runnable b;

    public g_2(f_2 worker, Runnable task) {
        a = worker;
        b = task;
    }

    @Override
    public Void call() {
        b.run();
        return null;
    }
}
