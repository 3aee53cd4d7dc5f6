/*
 * Checks how ServerDto handles ping results and how it maps to and from JSON. Ping results go
 * through the static onPingResult, and the test watches the ping value, the ms stream and the ping
 * thread. JSON is read into a CountryListDto and a server is written back out.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.json.JsonConverter;
import ping.PingTask;

public class ServerDtoTest {
    /**
     * A single converter shared by every test in the class.
     */
    static final JsonConverter MAPPER = new JsonConverter();

    @Test
    public void pingResultsAboveFiveAreRecordedLowOnesRestartAndZeroIsDropped() throws Exception {
        ServerDto server = new ServerDto();
        server.setIp("127.0.0.1");
        List<Object> samples = new ArrayList<>();
        // Every sample that reaches the ms stream is collected here, so its size shows how many
        // results were recorded.
        server.getMs().subscribe(samples::add);

        ServerDto.onPingResult(server, 42, 1);
        assertEquals(42, server.getPing());
        assertEquals(List.of(42L), samples);

        // A result of 0 changes neither the ping nor the samples. 42 stays, and the list keeps one
        // entry.
        ServerDto.onPingResult(server, 0, 2);
        assertEquals(42, server.getPing());
        assertEquals(1, samples.size());

        // With a ping task set, a result of 3 keeps the same task but replaces the server's
        // thread, so the pinging has restarted.
        PingTask task = new PingTask("127.0.0.1", new callback.PingCallback(server));
        server.setPingServer(task);
        Thread before = server.getThread();
        ServerDto.onPingResult(server, 3, 3);
        assertSame(task, server.getPingServer());
        assertNotSame(before, server.getThread());
        // Clearing running stops the restarted loop at its next round, so it does not keep pinging
        // after the test ends.
        task.running = false;
    }

    @Test
    public void jsonMapsTheDtosAndLeavesIgnoredMembersOut() throws Exception {
        CountryListDto list = MAPPER.fromJson("{\"data\":[{\"id\":3,\"country\":\"France\",\"image\":\"fr\","
                + "\"extra\":1,\"servers\":[{\"file\":7,\"city\":\"Paris\",\"ip\":\"127.0.0.3\",\"totalUser\":5}]}]}",
                CountryListDto.class);
        ServerDto server = list.getData().get(0).getServers().get(0);
        assertEquals("France", list.getData().get(0).getCountry());
        assertEquals(7, server.getFile());
        assertEquals(5, server.getTotalUser());

        String json = MAPPER.toJson(server);
        assertTrue(json.contains("\"city\":\"Paris\""));
        // None of these members may appear as a JSON key in the output, although the server holds
        // values for some of them.
        for (String ignored : new String[]{"ms", "users", "ping", "pingServer", "thread", "dto"})
            assertFalse(json, json.contains("\"" + ignored + "\""));
    }
}
