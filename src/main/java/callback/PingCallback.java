/*
 * Binds one server to ping results, forwarding each milliseconds value and round number unchanged
 * to ServerDto.onPingResult.
 */
package callback;

import app.model.ServerDto;

/** Hands each PingTask result to its server. */
public final class PingCallback {
    public final ServerDto server;

    public PingCallback(ServerDto server) {
        this.server = server;
    }

    public void onPing(long ms, int round) {
        ServerDto.onPingResult(server, ms, round);
    }
}
