/*
 * Sets up the app's surroundings for a Robolectric test. startApi runs the local API server once
 * and stores its address in the api.url property. start opens the splash screen and waits for
 * MainActivity. runUntil then advances the main looper in 100 ms steps and calls serve on each
 * one. serve builds every activity the app has started, adds it to activities and passes
 * OpenVPNService starts to vpn. The lists and fields are static, so tests share them.
 */
package com.solvovel.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowVpnService;

import apiserver.ApiServer;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.OpenVPNService;

/**
 * The host's part of a start under Robolectric: the API stand-in on a free loopback port, the
 * app's API setting pointed at it, and what Android does for the app: each activity or service it
 * starts is created with its intent, and a bind to OpenVPNService gets that service's binder.
 */
public final class Host {
    /**
     * Set on the first startApi call and reused afterwards, so the server is started only once.
     */
    static ApiServer api;
    /**
     * Activities in the order they were built. find looks from the end, so it returns the newest
     * match.
     */
    public static final List<Activity> activities = new ArrayList<>();
    /** started intents that name no class of the app (settings screens, store pages) */
    public static final List<Intent> others = new ArrayList<>();
    /**
     * The service instance that binds return and that receives OpenVPNService start intents in
     * serve. Tests that skip start must set it themselves.
     */
    public static OpenVPNService vpn;

    public static void startApi() throws Exception {
        if (api == null) {
            // Port 0 lets the server take a free loopback port. The port returned by start()
            // becomes the address the app reads.
            api = new ApiServer(Paths.get("stubs/apiserver/data"), 0);
            System.setProperty("api.url", "http://127.0.0.1:" + api.start());
        }
    }

    /** Starts the API stand-in and the launcher activity, and runs until MainActivity shows. */
    public static MainActivity start() throws Exception {
        startApi();
        Application app = RuntimeEnvironment.getApplication();
        ShadowVpnService.setPrepareResult(null); // the user has allowed the VPN
        ShadowChoreographer.setPaused(true); // frames run as device time passes, not all at once in idle()
        vpn = Robolectric.buildService(OpenVPNService.class).create().get();
        // Any bind to OpenVPNService now receives this instance's binder, just as a real bind
        // would.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class), vpn.onBind(null));
        activities.add(Robolectric.buildActivity(SplashActivity.class).setup().get());
        MainActivity main = await(MainActivity.class);
        runUntil(() -> MainActivity.shownState == 0, 5000); // its first state is shown
        return main;
    }

    /** Clicks the connect button and runs until the screen shows the connection. */
    public static boolean connect(MainActivity main) {
        main.binding.animationView.performClick();
        // Returns false if, after 25 s of device time, the service state and the shown state are
        // not both 2.
        return runUntil(() -> App.lastState == 2 && MainActivity.shownState == 2, 25000);
    }

    public static <T extends Activity> T await(Class<T> type) {
        // Waits up to 20 s. If no such activity appears, find returns null.
        runUntil(() -> find(type) != null, 20000);
        return find(type);
    }

    public static <T extends Activity> T find(Class<T> type) {
        // Searches from the newest entry down.
        for (int i = activities.size() - 1; i >= 0; i--)
            if (type.isInstance(activities.get(i))) return type.cast(activities.get(i));
        return null;
    }

    /** Runs the main looper (100 ms of device time a step) and serves started components. */
    public static boolean runUntil(BooleanSupplier done, long deviceMs) {
        // Each pass covers 100 ms, so deviceMs = 5000 allows at most 50 passes. The condition is
        // checked before each step, so a condition that is already true returns at once.
        for (long t = 0; t < deviceMs; t += 100) {
            serve();
            if (done.getAsBoolean()) return true;
            // Looper time advances here, so delayed posts and frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep lets background threads, such as the API server or ping
                // threads, make progress between steps.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        // One last serve and check after the time runs out, so the result reflects the final
        // state.
        serve();
        return done.getAsBoolean();
    }

    static void serve() {
        Application app = RuntimeEnvironment.getApplication();
        // The looper is idled first so that starts posted by pending work have been made before
        // they are collected.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            Class<? extends Activity> type = appClass(intent, Activity.class);
            // Intents that name no class of the app are only recorded, never built.
            if (type == null) others.add(intent);
            else activities.add(Robolectric.buildActivity(type, intent).setup().get());
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Only starts that name OpenVPNService are passed on, each with flags 0 and start id
            // 1.
            if (appClass(intent, OpenVPNService.class) != null) vpn.onStartCommand(intent, 0, 1);
        }
    }

    static <T> Class<? extends T> appClass(Intent intent, Class<T> base) {
        try {
            // Returns null when the intent has no component, when the class is not found, or when
            // the class is not a subclass of base, because each of these throws and is caught.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(base);
        } catch (Exception e) {
            return null;
        }
    }
}
