// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): a plain
// service with its app (a), its auto-init setting (g, class a_2) and g(), which logs a token sync.
package com.google.firebase.messaging;

import android.content.Context;
import android.util.Log;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final v8.c_2 a;
    public final a_2 g = new a_2();

    private FirebaseMessaging(v8.c_2 app) {
        a = app;
    }

    public static synchronized FirebaseMessaging getInstance(v8.c_2 app) {
        if (instance == null) instance = new FirebaseMessaging(app);
        return instance;
    }

    // starts a token sync when auto-init is on
    public void g() {
        g.a();
        if (!Boolean.FALSE.equals(g.d)) Log.i("FirebaseMessaging", "auto-init on: token sync");
    }

    /** Auto-init setting: a() reads it once from the messaging preferences into d; c is a pending handler. */
    public final class a_2 {
        public final w9.d_2 a = new w9.d_2();
        public w9.b_2 c;
        public Boolean d;
        private boolean read;

        public synchronized void a() {
            if (read) return;
            read = true;
            android.content.SharedPreferences p = FirebaseMessaging.this.a.a
                    .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
            if (p.contains("auto_init")) d = p.getBoolean("auto_init", false);
        }
    }
}
