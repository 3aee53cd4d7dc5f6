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
    public static boolean q;
    /** last connection state */
    public static int r;
    /** connection state: 0 off, 1 connecting, 2 connected */
    public static StateStream<Integer> s = new StateStream<>(0);
    /** disconnect requests */
    public static EventStream<Boolean> t = new EventStream<>();
    /** connect countdown in seconds */
    public static int u;
    /** device id */
    public static String v;
    /** online state */
    public static StateStream<Boolean> x = new StateStream<>();
    /** online now */
    public static boolean y;
    /** in background */
    public static boolean z;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable ticker = this::tick;
    public long connectedAt;

    /** Fetches the blocked apps into the cache and the device's location into connectionState. */
    public static void a(SharedPreferences prefs) {
        ApiClient.service.fetchBlocked().subscribe(new ResponseCache(prefs, 0));
        fetchLocation();
    }

    /** Fetches the device's location into connectionState. */
    public static void fetchLocation() {
        ApiClient.service.fetchLocation().subscribe(value -> ServerPingScheduler.connectionState.emit((LocalServer) value));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.context = this;
        v8.c_2.init(this);
        v = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("CHANNEL_PUSH", "Push", NotificationManager.IMPORTANCE_DEFAULT));

        ConnectivityManager cm = getSystemService(ConnectivityManager.class);
        setOnline(cm.getActiveNetwork() != null);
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

        s.subscribe(value -> {
            int state = (Integer) value;
            // the ticker starts on the change to connected and stops with the next state
            if (state == 2 && r != 2) {
                connectedAt = SystemClock.elapsedRealtime();
                handler.removeCallbacks(ticker);
                handler.postDelayed(ticker, 1000);
            }
            r = state;
        });
        ServerPingScheduler.lastPingTime.subscribe(VpnRunningNotifier.INSTANCE);
    }

    /** Records the online state; x emits only changes (the first value always). */
    public static synchronized void setOnline(boolean online) {
        if (x.hasValue && y == online) return;
        y = online;
        x.emit(online);
    }

    /** Emits the elapsed connection time once a second while connected, on whole seconds. */
    public void tick() {
        if (r != 2) return;
        long elapsed = SystemClock.elapsedRealtime() - connectedAt;
        ServerPingScheduler.lastPingTime.emit(elapsed);
        handler.postDelayed(ticker, 1000 - elapsed % 1000);
    }
}
