// Stand-in for FirebaseApp: the default app holding the context and its components.
// initializeApp(context) sets it up.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
    private static FirebaseApp instance;
    public final Context applicationContext;
    public final Components components = new Components();

    private FirebaseApp(Context context) {
        applicationContext = context;
        components.map.put(FirebaseCrashlytics.class, new FirebaseCrashlytics());
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Always builds the app from the context alone; Firebase reads the options from the app's
        // resources and returns null when there are none.
        if (instance == null) instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    /** The default app; throws until initializeApp has run. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized");
        return instance;
    }

    /** Checks the app is usable. */
    public void checkNotDeleted() {
    }

    /** The app's component registry: get(type) gets the component of that type. */
    public static final class Components {
        final Map<Class<?>, Object> map = new HashMap<>();

        public <T> T get(Class<T> type) {
            return type.cast(map.get(type));
        }
    }
}
