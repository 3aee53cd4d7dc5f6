// Stand-in for FirebaseApp (obfuscated v8.c): the default app holding the context (a) and its
// components (d). init(context) stands in for FirebaseApp.initializeApp.
package v8;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class c_2 {
    private static c_2 instance;
    public final Context a;
    public final Components d = new Components();

    private c_2(Context context) {
        a = context;
        d.map.put(c9.e_2.class, new c9.e_2());
    }

    public static synchronized c_2 init(Context context) {
        if (instance == null) instance = new c_2(context.getApplicationContext());
        return instance;
    }

    // getInstance: the default app; throws until init has run
    public static synchronized c_2 b() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized");
        return instance;
    }

    // checks the app is usable
    public void a() {
    }

    /** The app's component registry: a(type) gets the component of that type. */
    public static final class Components {
        final Map<Class<?>, Object> map = new HashMap<>();

        public <T> T a(Class<T> type) {
            return type.cast(map.get(type));
        }
    }
}
