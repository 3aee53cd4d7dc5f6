// Stand-in for Crashlytics' non-fatal recording job (obfuscated g9.t): writes the exception to the log.
package g9;

import android.util.Log;

public final class t_2 implements Runnable {
    public final r_2 a;
    public final long b;
    public final Throwable c;
    public final Thread d;

    public t_2(r_2 controller, long time, Throwable ex, Thread thread) {
        a = controller;
        b = time;
        c = ex;
        d = thread;
    }

    @Override
    public void run() {
        Log.e("FirebaseCrashlytics", "Non-fatal at " + b + " on thread " + d.getName(), c);
    }
}
