// Stand-in for Material's SnackbarManager: one bar shows at a time. Under lock a, c is the current
// record and d the next; b is the main-looper handler that times bars out.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;

public final class SnackbarManager {
    private static SnackbarManager instance;
    public final Object a = new Object();
    public SnackbarRecord c;
    public SnackbarRecord d;
    public final Handler b = new Handler(Looper.getMainLooper(), m -> {
        SnackbarRecord r = (SnackbarRecord) m.obj;
        synchronized (a) {
            if (r == c || r == d) a(r, 2);
        }
        return true;
    });

    public static synchronized SnackbarManager b() {
        if (instance == null) instance = new SnackbarManager();
        return instance;
    }

    // is current
    public boolean c(Callback cb) {
        return c != null && c.a == cb;
    }

    // is next
    public boolean d(Callback cb) {
        return d != null && d.a == cb;
    }

    // schedules the record's timeout; -2 (indefinite) never times out, -1 short, 0 long, else ms
    public void g(SnackbarRecord r) {
        if (r.b == -2) return;
        b.removeCallbacksAndMessages(r);
        b.sendMessageDelayed(b.obtainMessage(0, r), r.b > 0 ? r.b : r.b == -1 ? 1500 : 2750);
    }

    // asks the record's bar to dismiss with the event; false when it has none
    public boolean a(SnackbarRecord r, int event) {
        if (r.a == null) return false;
        b.removeCallbacksAndMessages(r);
        r.a.dismiss(event);
        return true;
    }

    // shows the next record, if any
    public void h() {
        if (d != null) {
            c = d;
            d = null;
            c.a.show();
        }
    }

    // the bar reports it is gone: the next one shows
    void dismissed(Callback cb) {
        synchronized (a) {
            if (c(cb)) {
                c = null;
                h();
            } else if (d(cb)) {
                d = null;
            }
        }
    }

    /** A bar as the manager drives it. */
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    /** A queued bar: its callback a and duration b. */
    public static final class SnackbarRecord {
        public final Callback a;
        public int b;

        public SnackbarRecord(int duration, Callback callback) {
            a = callback;
            b = duration;
        }
    }
}
