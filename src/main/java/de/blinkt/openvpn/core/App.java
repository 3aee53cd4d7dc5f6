/*
 * Sets up process-wide state in onCreate: it publishes the context for AppUtils, creates the
 * CHANNEL_PUSH channel, seeds and then tracks online state from the default network, and attaches
 * a connectionState listener. That listener starts a one-second ticker whenever the state changes
 * to 2. Ticks emit elapsed milliseconds into ServerPingScheduler.connectionTime, which
 * VpnRunningNotifier subscribes to. The static streams live as long as the process, and the
 * subscriptions made here are never disposed.
 */
package de.blinkt.openvpn.core;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.google.firebase.FirebaseApp;

import app.api.ApiClient;
import app.cache.ResponseCache;
import app.model.LocalServer;
import app.subjects.EventStream;
import app.subjects.StateStream;
import app.ui.AppUtils;
import app.ui.ServerPingScheduler;
import app.ui.VpnRunningNotifier;

/** The Application: connection state, disconnect requests, online state and the connection-time ticker. */
public class App extends Application {
    /** a connect is in progress */
    public static boolean connectInProgress;
    /** last connection state */
    public static int lastState;
    /** connection state: 0 off, 1 connecting, 2 connected */
    public static StateStream<Integer> connectionState = new StateStream<>(0);
    /** disconnect requests */
    public static EventStream<Boolean> disconnectRequests = new EventStream<>();
    /** connect countdown in seconds */
    public static int connectCountdown;
    /** device id */
    public static String deviceId;
    /** online state */
    public static StateStream<Boolean> online = new StateStream<>();
    /** online now */
    public static boolean isOnline;
    /** in background */
    public static boolean inBackground;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One stored Runnable, so removeCallbacks matches the pending post; a new method reference
     * each time would not reliably be equal.
     */
    public final Runnable ticker = this::tick;
    /**
     * Elapsed-realtime stamp of the latest change to connected, unaffected by wall-clock changes.
     */
    public long connectedAt;

    /** Fetches the blocked apps into the cache and the location into ServerPingScheduler.location. */
    public static void fetchBlockedAndLocation(SharedPreferences prefs) {
        ApiClient.service.fetchBlocked().subscribe(new ResponseCache(prefs, 0));
        fetchLocation();
    }

    /** Fetches the device's location into ServerPingScheduler.location. */
    public static void fetchLocation() {
        ApiClient.service.fetchLocation().subscribe(value -> ServerPingScheduler.location.emit((LocalServer) value));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so AppUtils calls from the code below and from later screens have a context.
        AppUtils.context = this;
        FirebaseApp.initializeApp(this);
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("CHANNEL_PUSH", "Push", NotificationManager.IMPORTANCE_DEFAULT));

        ConnectivityManager cm = getSystemService(ConnectivityManager.class);
        // Seeds the stream before the callback exists; with no active network it emits false.
        setOnline(cm.getActiveNetwork() != null);
        // These callbacks arrive off the main thread; setOnline is synchronized, and
        // SplashActivity observes on the main looper.
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                setOnline(true);
            }

            @Override
            public void onLost(Network network) {
                setOnline(false);
            }
        });

        // connectionState starts at 0, so this runs once immediately and sets lastState to 0.
        connectionState.subscribe(value -> {
            int state = (Integer) value;
            // the ticker starts on the change to connected and stops with the next state
            if (state == 2 && lastState != 2) {
                connectedAt = SystemClock.elapsedRealtime();
                // Drops a tick still queued from an earlier connection, so only one chain runs.
                handler.removeCallbacks(ticker);
                handler.postDelayed(ticker, 1000);
            }
            lastState = state;
        });
        ServerPingScheduler.connectionTime.subscribe(VpnRunningNotifier.INSTANCE);
    }

    /** Records the online state; online emits only changes (the first value always). */
    public static synchronized void setOnline(boolean online) {
        // When starting offline, isOnline false equals false but hasValue is false, so the first
        // false is still emitted.
        if (App.online.hasValue && isOnline == online) return;
        isOnline = online;
        App.online.emit(online);
    }

    /** Emits the elapsed connection time once a second while connected, on whole seconds. */
    public void tick() {
        // The chain ends lazily: the first tick after leaving state 2 returns without reposting.
        if (lastState != 2) return;
        long elapsed = SystemClock.elapsedRealtime() - connectedAt;
        ServerPingScheduler.connectionTime.emit(elapsed);
        // Realigns to whole seconds: elapsed 2030 ms gives a 970 ms delay, landing near 3000.
        handler.postDelayed(ticker, 1000 - elapsed % 1000);
    }
}
