/*
 * Late subscribers receive the stored value synchronously inside subscribe, then get live emits
 * like any other subscriber.
 */
package app.subjects;

import app.functions.ValueCallback;

/** An EventStream that keeps its last value and replays it to each new subscriber. */
public class StateStream<T> extends EventStream<T> {
    /**
     * hasValue tells an emitted null apart from no emit yet.
     */
    public volatile boolean hasValue;
    public volatile T value;

    public StateStream() {
    }

    public StateStream(T value) {
        this.value = value;
        // Starting with a value means the first subscriber gets it at once, as App.connectionState
        // does with 0.
        this.hasValue = true;
    }

    @Override
    public void emit(T value) {
        synchronized (this) {
            this.value = value;
            this.hasValue = true;
        }
        super.emit(value);
    }

    @Override
    public Disposable subscribe(ValueCallback callback) {
        Disposable handle;
        T last;
        boolean replay;
        synchronized (this) {
            handle = super.subscribe(callback);
            replay = hasValue;
            last = value;
        }
        if (replay) {
            // Replay runs outside the lock, on the subscribing thread.
            deliver(callback, last);
        }
        return handle;
    }
}
