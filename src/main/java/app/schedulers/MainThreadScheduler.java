/*
 * Each get call makes a new main-looper Handler and returns its post method as an Executor.
 */
package app.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs work on the main looper. */
public final class MainThreadScheduler {
    public static Executor get() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
