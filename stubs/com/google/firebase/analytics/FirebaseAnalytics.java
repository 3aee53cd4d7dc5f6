// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): a plain service
// that writes each event to the log. getInstance also sets up the Firebase app (v8.c_2) with the context.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        v8.c_2.init(context);
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
