// Stand-in for Firebase's event Subscriber: holds handlers per event type.
package com.google.firebase.events;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Subscriber {
    final Map<Class<?>, Set<EventHandler>> handlers = new HashMap<>();

    public synchronized void unsubscribe(Class<?> type, EventHandler handler) {
        Set<EventHandler> set = handlers.get(type);
        if (set != null) set.remove(handler);
    }
}
