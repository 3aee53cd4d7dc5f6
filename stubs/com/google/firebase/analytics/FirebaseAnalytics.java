// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): a plain service
// that writes each event to the log. getInstance also sets up the Firebase app with the context.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        FirebaseApp.initializeApp(context);
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Only writes to the log; Firebase Analytics queues the event for upload.
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
