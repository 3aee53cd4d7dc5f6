/*
 * Forwards each sample to the main looper, so the row's text changes only on the UI thread,
 * whatever thread emitted it.
 */
package app.ping;

import app.functions.ValueCallback;
import app.schedulers.MainThreadScheduler;
import app.ui.PingTextUpdater;
import app.ui.ServerViewHolder;

/** Shows each ping sample (ms) of a server in its row, on the UI thread. */
public final class PingCallback implements ValueCallback {
    public final ServerViewHolder holder;

    public PingCallback(ServerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(Object value) {
        // The cast to Long runs here, on the emitting thread.
        MainThreadScheduler.get().execute(new PingTextUpdater(holder, (Long) value));
    }
}
