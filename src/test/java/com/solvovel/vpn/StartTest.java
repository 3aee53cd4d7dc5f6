/*
 * Checks the splash start path and its caches. The first start stores the servers and blocked-apps
 * lists in new_server_config, and later starts read them back. A changed servers number in config,
 * or a servers cache that cannot be read, makes the next start fetch the servers again.
 */
package com.solvovel.vpn;

import static app.ui.ServerPingScheduler.blockedList;
import static app.ui.ServerPingScheduler.dtoList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashLoadsCachesAndOpensMain() throws Exception {
        MainActivity[] main = {Host.start()};
        // Startup must leave Firebase messaging auto-init switched on in its preferences.
        assertTrue(main[0].getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("auto_init", false));
        SharedPreferences p = main[0].getSharedPreferences("new_server_config", 0);
        assertTrue(Host.runUntil(() -> p.contains("servers") && p.contains("blocked"), 5000));
        // The fresh fetch gives five countries and two blocked apps; the edits below remove one of
        // each.
        assertEquals(5, dtoList.size());
        assertEquals(2, blockedList.size());
        // the caches lose a country and a blocked app; the next start reads them
        p.edit().putString("servers", p.getString("servers", "").replaceFirst("\\{\"id\":-1,[^}]*},", ""))
                .putString("blocked", p.getString("blocked", "").replace("{\"id\":1,\"app\":\"com.android.chrome\"},", "")).apply();
        for (int i = 0; i < 3; i++) {
            Host.activities.add(Robolectric.buildActivity(SplashActivity.class).setup().get());
            // Pass 0 reads the trimmed cache and sees four countries. Passes 1 and 2 follow a
            // refetch and see all five again.
            int n = i == 0 ? 4 : 5;
            // Waiting for a MainActivity other than the previous one makes the count come from
            // this start. The null written to dtoList at the end of each pass keeps an old list
            // from meeting the size check.
            assertTrue(Host.runUntil(() -> Host.find(MainActivity.class) != main[0] && dtoList != null && dtoList.size() == n, 5000));
            main[0] = Host.find(MainActivity.class);
            // The blocked list stays at one on every pass, so neither trigger brings back the app
            // removed from its cache.
            assertEquals(1, blockedList.size());
            // then a new servers number, then an unreadable servers cache: the servers are fetched again
            dtoList = null;
            p.edit().putString(i == 0 ? "config" : "servers", i == 0 ? p.getString("config", "").replace("\"servers\":1", "\"servers\":9") : "x").apply();
        }
    }
}
