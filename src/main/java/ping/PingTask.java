/*
 * Runs on a worker thread. Each round resolves ip, waits up to 1000 ms for an answer and times it
 * with nanoTime. It passes the time and round number (1 to 5) to callback.onPing, then sleeps a
 * second. The runs counter gives each call to run its own number, which a later call replaces.
 */
package ping;

import callback.PingCallback;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pings ip a few rounds, about a second apart, and reports each round's time in ms (0 when the
 * host does not answer). Clearing running ends the rounds early; a newer run of the same task
 * ends an older one, so a restart never leaves two loops.
 */
public final class PingTask implements Runnable {
    public static final int ROUNDS = 5;
    public final String ip;
    public final PingCallback callback;
    public volatile boolean running;
    public final AtomicInteger runs = new AtomicInteger();

    public PingTask(String ip, PingCallback callback) {
        this.ip = ip;
        this.callback = callback;
    }

    @Override
    public void run() {
        // This call's number. For example, a first run gets 1 and a restart gets 2. The first loop
        // then fails run == runs.get() at its next round check and stops.
        int run = runs.incrementAndGet();
        // This is set only after the number is taken, so a restart turns running back on for the
        // new loop even if an older stop cleared it.
        running = true;
        try {
            for (int round = 1; round <= ROUNDS && running && run == runs.get(); round++) {
                long start = System.nanoTime();
                boolean reachable = InetAddress.getByName(ip).isReachable(1000);
                // Nanoseconds divided by 1,000,000 give whole ms, so 42,700,000 ns reports 42. An
                // unreachable host reports 0, not the time spent waiting.
                long ms = reachable ? (System.nanoTime() - start) / 1000000L : 0L;
                callback.onPing(ms, round);
                Thread.sleep(1000L);
            }
        } catch (Exception e) {
            // Any failure, such as an unresolvable ip or an interrupted sleep, ends every
            // remaining round.
            e.printStackTrace();
        }
    }
}
