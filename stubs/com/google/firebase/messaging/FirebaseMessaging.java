// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): a plain
// service with its app, its auto-init setting and startSyncIfNecessary(), which logs a token sync.
package com.google.firebase.messaging;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Subscriber;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final FirebaseApp firebaseApp;
    public final AutoInit autoInit = new AutoInit();

    private FirebaseMessaging(FirebaseApp app) {
        firebaseApp = app;
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        // One instance for all apps, so a later app argument is ignored; Firebase gives each app
        // its own messaging component.
        if (instance == null) instance = new FirebaseMessaging(app);
        return instance;
    }

    // starts a token sync when auto-init is on
    public void startSyncIfNecessary() {
        autoInit.initialize();
        if (!Boolean.FALSE.equals(autoInit.autoInitEnabled)) Log.i("FirebaseMessaging", "auto-init on: token sync");
    }

    /** Auto-init setting: initialize() reads it once from the messaging preferences; handler is pending. */
    public final class AutoInit {
        public final Subscriber subscriber = new Subscriber();
        public EventHandler handler;
        public Boolean autoInitEnabled;
        private boolean read;

        public synchronized void initialize() {
            if (read) return;
            read = true;
            android.content.SharedPreferences p = firebaseApp.applicationContext
                    .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
            // There is no fallback to the manifest meta-data flag that Firebase Messaging reads
            // when the preference is unset.
            if (p.contains("auto_init")) autoInitEnabled = p.getBoolean("auto_init", false);
        }
    }
}
