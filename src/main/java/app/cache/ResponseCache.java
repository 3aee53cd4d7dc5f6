/*
 * Subscribed to a fetch stream, it persists the list as JSON and then publishes it to
 * ServerPingScheduler; for kind 1 it also starts the server pings.
 */
package app.cache;

import android.content.SharedPreferences;

import app.functions.ValueCallback;
import app.model.BlockedListDto;
import app.model.CountryListDto;
import app.ui.AppUtils;
import app.ui.ServerPingScheduler;

import java.io.IOException;

/** Stores a fetched list in the prefs and in ServerPingScheduler. kind 1: servers; else: blocked apps. */
public final class ResponseCache implements ValueCallback {
    public final SharedPreferences prefs;
    public final int kind;

    public ResponseCache(SharedPreferences prefs, int kind) {
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public void onResult(Object value) {
        try {
            // apply writes asynchronously, and the pref key follows the same kind split as the
            // branch below.
            prefs.edit().putString(kind == 1 ? "servers" : "blocked", AppUtils.mapper.toJson(value)).apply();
        } catch (IOException ignored) {
            // the list is still used; only the cache misses it
        }
        if (kind == 1) {
            // The cast requires a CountryListDto for kind 1; any other value throws here.
            ServerPingScheduler.dtoList = ((CountryListDto) value).getData();
            ServerPingScheduler.scheduleServerPings();
        } else {
            ServerPingScheduler.blockedList = ((BlockedListDto) value).getData();
        }
    }
}
