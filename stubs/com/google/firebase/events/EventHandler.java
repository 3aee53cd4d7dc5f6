// Stand-in for Firebase's EventHandler: a handler subscribed to an event type.
package com.google.firebase.events;

public interface EventHandler {
}
