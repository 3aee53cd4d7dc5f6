/*
 * Holds the callback together with the very list it joined, so dispose needs no reference to the
 * stream.
 */
package app.subjects;

import app.functions.ValueCallback;

import java.util.List;

/** The handle of one stream subscription; dispose ends it. */
public final class Disposable {
    public final ValueCallback callback;
    public final List<ValueCallback> subscribers;

    public Disposable(ValueCallback callback, List<ValueCallback> subscribers) {
        this.callback = callback;
        this.subscribers = subscribers;
    }

    public void dispose() {
        // List.remove drops one matching entry per call.
        subscribers.remove(callback);
    }
}
