// Stand-in for Material's SnackbarManager: one bar shows at a time. Under lock, currentSnackbar is the
// current record and nextSnackbar the next; handler is the main-looper handler that times bars out.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;

public final class SnackbarManager {
    private static SnackbarManager instance;
    public final Object lock = new Object();
    public SnackbarRecord currentSnackbar;
    public SnackbarRecord nextSnackbar;
    public final Handler handler = new Handler(Looper.getMainLooper(), m -> {
        SnackbarRecord r = (SnackbarRecord) m.obj;
        synchronized (lock) {
            if (r == currentSnackbar || r == nextSnackbar) cancelSnackbarLocked(r, 2);
        }
        return true;
    });

    public static synchronized SnackbarManager getInstance() {
        if (instance == null) instance = new SnackbarManager();
        return instance;
    }

    public boolean isCurrentSnackbarLocked(Callback cb) {
        return currentSnackbar != null && currentSnackbar.callback == cb;
    }

    public boolean isNextSnackbarLocked(Callback cb) {
        return nextSnackbar != null && nextSnackbar.callback == cb;
    }

    // schedules the record's timeout; -2 (indefinite) never times out, -1 short, 0 long, else ms
    public void scheduleTimeoutLocked(SnackbarRecord r) {
        if (r.duration == -2) return;
        handler.removeCallbacksAndMessages(r);
        handler.sendMessageDelayed(handler.obtainMessage(0, r),
                r.duration > 0 ? r.duration : r.duration == -1 ? 1500 : 2750);
    }

    // asks the record's bar to dismiss with the event; false when it has none
    public boolean cancelSnackbarLocked(SnackbarRecord r, int event) {
        if (r.callback == null) return false;
        handler.removeCallbacksAndMessages(r);
        r.callback.dismiss(event);
        return true;
    }

    // shows the next record, if any
    public void showNextSnackbarLocked() {
        if (nextSnackbar != null) {
            currentSnackbar = nextSnackbar;
            nextSnackbar = null;
            // Calls show without Material's check for a missing callback, which clears
            // currentSnackbar instead.
            currentSnackbar.callback.show();
        }
    }

    // the bar reports it is gone: the next one shows
    void onDismissed(Callback cb) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(cb)) {
                currentSnackbar = null;
                showNextSnackbarLocked();
            } else if (isNextSnackbarLocked(cb)) {
                nextSnackbar = null;
            }
        }
    }

    /** A bar as the manager drives it. */
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    /** A queued bar: its callback and duration. */
    public static final class SnackbarRecord {
        /**
         * Holds the callback strongly; Material's record keeps it through a weak reference, so a
         * collected bar can drop out of its queue.
         */
        public final Callback callback;
        public int duration;

        public SnackbarRecord(int duration, Callback callback) {
            this.callback = callback;
            this.duration = duration;
        }
    }
}
