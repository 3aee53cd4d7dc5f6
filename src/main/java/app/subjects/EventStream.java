/*
 * Delivers synchronously: emit calls each callback in turn on the caller's thread and stores
 * nothing, so a subscriber added after an emit misses that value.
 */
package app.subjects;

import app.functions.ValueCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/** Hands each emitted value to every subscriber, on the emitting thread. */
public class EventStream<T> {
    /**
     * The copy-on-write list lets callbacks subscribe or dispose during emit; the loop walks a
     * snapshot.
     */
    public final List<ValueCallback> subscribers = new CopyOnWriteArrayList<>();

    public void emit(T value) {
        for (ValueCallback callback : subscribers) {
            deliver(callback, value);
        }
    }

    public Disposable subscribe(ValueCallback callback) {
        subscribers.add(callback);
        return new Disposable(callback, subscribers);
    }

    /** A view of this stream whose subscribers get each value on the executor. */
    public EventStream<T> observeOn(Executor executor) {
        EventStream<T> source = this;
        return new EventStream<T>() {
            @Override
            public Disposable subscribe(ValueCallback callback) {
                // Subscribes a wrapper to the source, so the returned Disposable removes the
                // wrapper; emitting on the view itself reaches no one.
                return source.subscribe(value -> executor.execute(() -> deliver(callback, value)));
            }
        };
    }

    public static void deliver(ValueCallback callback, Object value) {
        try {
            callback.onResult(value);
        } catch (InterruptedException e) {
            // The interrupt is kept as the thread's flag, and the emit loop goes on to the next
            // subscriber.
            Thread.currentThread().interrupt();
        }
    }
}
