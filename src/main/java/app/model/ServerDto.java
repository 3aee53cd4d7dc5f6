/*
 * Describes one server by file, city, ip and active flag, and drives its own ping measurement.
 * startPing builds a PingTask for the ip with a PingCallback bound to this object and runs it on a
 * new thread. onPingResult hands each reading to onPing, which stores valid readings in ping and
 * the ms sample list or restarts the task.
 */
package app.model;

import annotation.Ignored;
import callback.PingCallback;
import lombok.Data;
import lombok.Setter;
import ping.PingTask;
import sample.SampleList;
import sample.SampleLists;

@Data
public class ServerDto {

    private int file;
    private String city, ip;
    private Boolean active;
    /**
     * isto mosta do servidor em mili segundos
     */
    @Ignored
    @Setter(onMethod_ = @Ignored)
    private SampleList<Long> ms = SampleLists.create();
    @Ignored
    @Setter(onMethod_ = @Ignored)
    private SampleList<Long> users = SampleLists.create();
    @Ignored
    @Setter(onMethod_ = @Ignored)
    private long ping = 0;
    @Ignored
    @Setter(onMethod_ = @Ignored)
    private PingTask pingServer;

    @Ignored
    @Setter(onMethod_ = @Ignored)
    private Thread thread;
    @Ignored
    @Setter(onMethod_ = @Ignored)
    private CountryDto dto;

    private long totalUser;

    public static void onPingResult(ServerDto server, long pingMs, int count) {
        server.onPing(pingMs, count);
    }


    /**
     * A reading above 5, such as 40, becomes ping and is added to ms. Values from 1 to 5, or
     * negative values, stop and restart the task. Exactly 0 is dropped.
     */
    private void onPing(long pingMs, int count) {
        if (pingMs > 5) {
            ping = pingMs;
            ms.add(pingMs);
        } else {
            if (pingMs != 0) {
                // stop the current ping task and start a new one
                pingServer.running = false;
                startPing();
            }
        }
    }

    /**
     * Keeps an existing PingTask, so a restart runs the same task on a fresh thread. Exceptions
     * are only printed.
     */
    public void startPing() {
        thread = null;
        try {
            if (pingServer == null) {
                pingServer = new PingTask(ip, new PingCallback(this));
            }
            thread = new Thread(pingServer);
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
