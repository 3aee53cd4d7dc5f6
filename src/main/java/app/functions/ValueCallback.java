/*
 * One callback type serves every stream, cache writer and UI updater.
 */
package app.functions;

/** Receives one value from a stream or a request. */
public interface ValueCallback {
    void onResult(Object value) throws InterruptedException;
}
