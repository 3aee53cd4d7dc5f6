/*
 * Tests single rules of MainActivity in isolation: timer formatting, config import failures,
 * best-server selection and subscription cleanup. Each test gets a new activity that is created
 * but not started. The tests set static fields of MainActivity and ServerPingScheduler directly.
 */
package com.solvovel.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.model.CountryDto;
import app.model.LocalServer;
import app.model.ServerDto;
import app.ui.MainActivityCallback;
import app.ui.ServerPingScheduler;
import de.blinkt.openvpn.core.App;

@RunWith(RobolectricTestRunner.class)
public class MainActivityRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own created-only activity.
     */
    MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();

    @Test
    public void timerShowsHoursWrappingAt24() throws Exception {
        // 90,061,000 ms is 90,061 s, which is 25 h 1 min 1 s. The hours wrap past 24 to give
        // 01:01:01.
        new MainActivityCallback(main, 4).onResult(90_061_000L);
        assertEquals("01:01:01", main.binding.timerText.getText().toString());
    }

    @Test
    public void brokenConfigBecomesNaYetCountsAndLaunchesNothing() {
        MainActivity.selectedServer = server(0);
        // One import whose decoded text is not a config and one with null. Each still adds to the
        // connection count, so the count ends at 2, and neither starts an activity.
        main.importEncryptedConfig("QUJDREU=");
        main.importEncryptedConfig(null);
        assertEquals(2, main.getSharedPreferences("daily_usage", 0).getLong("total_connections", 0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bestServerIsLowestPingInRangeOutsideOwnCountry() throws Exception {
        // The de server with ping 0 is out of range, and nl's 80 is in the device's own country.
        // That leaves 90 in us as the lowest, over 120, 500 and 600.
        ServerDto best = server(90);
        ServerPingScheduler.dtoList = List.of(country(-1, "00"), country(1, "de", server(120), server(0)),
                country(2, "nl", server(80)), country(3, "us", server(600), best), country(4, "jp", server(500)));
        main.serverInfo = new LocalServer();
        main.serverInfo.setCountryCode("NL");
        // Both selections start as null, so the asserts can only pass if selectBestServer itself
        // sets them.
        ServerPingScheduler.selectedServer = MainActivity.selectedServer = null;
        main.selectBestServer();
        assertSame(best, MainActivity.selectedServer);
        assertSame(best, ServerPingScheduler.selectedServer);
        assertEquals(3, best.getDto().getId());
        assertEquals(3, (int) ServerPingScheduler.selectedCountryId.value);
    }

    @Test
    public void resumeKeepsOneInfoSubscriptionAndDestroyEndsAll() {
        // Baseline subscriber counts, taken before this test's activities subscribe.
        int state = App.connectionState.subscribers.size(), info = ServerPingScheduler.location.subscribers.size(), online = App.online.subscribers.size();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // A pause and resume must leave exactly one location subscription, not add a second.
        c.pause().resume();
        assertEquals(info + 1, ServerPingScheduler.location.subscribers.size());
        c.pause().stop().destroy();
        // The splash screen is also run through its whole life, so its subscriptions must be gone
        // too.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        assertEquals(state, App.connectionState.subscribers.size());
        assertEquals(info, ServerPingScheduler.location.subscribers.size());
        assertEquals(online, App.online.subscribers.size());
    }

    static ServerDto server(long ping) {
        ServerDto s = new ServerDto();
        s.setIp("127.0.0.9");
        s.setPing(ping);
        return s;
    }

    static CountryDto country(int id, String image, ServerDto... servers) {
        CountryDto c = new CountryDto();
        c.setId(id);
        c.setImage(image);
        // No servers gives null, not an empty list, as the entry with id -1 shows.
        c.setServers(servers.length == 0 ? null : new ArrayList<>(List.of(servers)));
        return c;
    }
}
