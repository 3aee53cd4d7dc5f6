/*
 * Runs every request on its own new thread and returns before it finishes. loadConfig reports
 * through the shared configLoaded event. The fetch methods hand back a fresh StateStream that the
 * worker fills later, and because StateStream replays, a subscriber attached after the response
 * still gets it. All callbacks run on the worker thread unless the caller adds observeOn.
 */
package app.api;

import app.model.BlockedListDto;
import app.model.ConfigDto;
import app.model.CountryListDto;
import app.model.FileDto;
import app.model.LocalServer;
import app.subjects.EventStream;
import app.subjects.StateStream;
import app.ui.AppUtils;
import app.ui.ServerPingScheduler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The app's API calls: each GETs a JSON answer on a background thread and emits the parsed DTO. */
public final class ApiClient {
    public static final ApiClient service = new ApiClient();
    /** True once the config loaded. */
    public static volatile boolean enabled;
    /** loadConfig's result: true when the config loaded, false on any failure. */
    public static final EventStream<Boolean> configLoaded = new EventStream<>();

    public static void loadConfig() {
        new Thread(() -> {
            try {
                ServerPingScheduler.serverConfig = get("/config", ConfigDto.class);
                // enabled and the stored config are both set before the emit, so subscribers
                // already see them.
                enabled = true;
                configLoaded.emit(true);
            } catch (Exception e) {
                e.printStackTrace();
                // configLoaded keeps no value, so a result emitted before anyone subscribes is
                // lost.
                configLoaded.emit(false);
            }
        }).start();
    }

    public StateStream<CountryListDto> fetchServers() {
        return fetch("/servers", CountryListDto.class);
    }

    public StateStream<BlockedListDto> fetchBlocked() {
        return fetch("/blocked", BlockedListDto.class);
    }

    public StateStream<LocalServer> fetchLocation() {
        return fetch("/location", LocalServer.class);
    }

    public StateStream<FileDto> getConfig(int file) {
        // The id is appended as a path segment: file 7 requests /configs/7.
        return fetch("/configs/" + file, FileDto.class);
    }

    /** A new stream that a background request fills once on success; a failure only prints. */
    static <T> StateStream<T> fetch(String path, Class<T> type) {
        StateStream<T> stream = new StateStream<>();
        new Thread(() -> {
            try {
                stream.emit(get(path, type));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        // Returned before the request completes; on failure the stream never receives a value and
        // its subscribers are never called.
        return stream;
    }

    /** GETs base URL (system property api.url) + path; an error status throws. */
    static <T> T get(String path, Class<T> type) throws Exception {
        // Falls back to a fixed local default when api.url is unset; path is appended as is, so it
        // must start with a slash.
        String base = System.getProperty("api.url", "http://127.0.0.1:8080");
        HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try (InputStream in = conn.getInputStream()) {
            return AppUtils.mapper.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), type);
        } finally {
            conn.disconnect();
        }
    }
}
