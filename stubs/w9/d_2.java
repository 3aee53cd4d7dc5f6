// Stand-in for Firebase's event Subscriber (obfuscated w9.d): holds handlers per event type.
package w9;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class d_2 {
    final Map<Class<?>, Set<b_2>> handlers = new HashMap<>();

    // unsubscribe
    public synchronized void c(Class<?> type, b_2 handler) {
        Set<b_2> set = handlers.get(type);
        if (set != null) set.remove(handler);
    }
}
