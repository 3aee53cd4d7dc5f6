/*
 * Runs the main VPN screen. onCreate sets up the splash screen, Firebase messaging auto-init, ads
 * and the swipe and tap handlers. Each onResume registers the activity as a VpnStatus state and
 * byte-count listener, binds OpenVPNService and subscribes MainActivityCallback instances to App
 * and ServerPingScheduler event streams. A connect picks a server with selectBestServer and takes
 * its encrypted config either from the "new_server_config" cache or from ApiClient.
 * startVpnWithConfig then has importEncryptedConfig decrypt the config, save it as a profile named
 * Build.MODEL and start LaunchVPN, and it arms a countdown that ends in finishDisconnect. Static
 * fields such as vpnService, selectedServer and shownState are shared with other classes and
 * outlive any one activity instance.
 */
package com.solvovel.vpn;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.core.splashscreen.SplashScreen;
import androidx.databinding.DataBindingUtil;

import botX.mod.p.ModLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.CrashlyticsBackgroundWorker;
import com.google.firebase.crashlytics.CrashlyticsController;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.NonFatalJob;
import com.google.firebase.crashlytics.RunnableJob;
import com.google.firebase.events.EventHandler;
import com.google.firebase.messaging.FirebaseMessaging;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectedProfile;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;

import kotlin.jvm.internal.Intrinsics;

import app.api.ApiClient;

import callbacks.ConfigCallback;

import app.ads.AdReadyCallback;
import app.ads.FullscreenAd;
import app.dialogs.RateDialog;
import app.schedulers.MainThreadScheduler;
import app.subjects.CompositeDisposable;
import app.subjects.Disposable;
import app.subjects.EventStream;

import dialogs.ConfirmDialog;
import dialogs.MenuDialog;

import databinding.ActivityMainBinding;

import app.model.BlockedDto;
import app.model.CountryDto;
import app.model.LocalServer;
import app.model.ServerDto;

import security.ConfigKey;

import app.ui.ClickHandler;
import app.ui.EmptyCallback;
import app.ui.DelayedTask;
import app.ui.MainActivityCallback;
import app.ui.PingTextUpdater;
import app.ui.PostedTask;
import app.ui.ReconnectCallback;
import app.ui.ServerPingScheduler;

import widgets.BaseActivity;
import widgets.ServerListDialog;
import widgets.SwipeTouchListener;

/**
 * The activity is its own click listener and its own VpnStatus listener, so registering and
 * removing `this` with VpnStatus controls whether status and traffic updates reach the screen.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, VpnStatus.ByteCountListener, VpnStatus.StateListener {

    /**
     * Starts at -1. When it equals 2, onCreate jumps the animation to frames 361–389 and onResume
     * loads the resume ad.
     */
    public static int shownState = -1;
    public static boolean isConnecting;
    public static boolean initialized = true;
    public static ServerDto selectedServer;
    /**
     * onPause and onDestroy set it; onResume reads it to decide whether to load the resume ad.
     */
    public static boolean wasPaused;
    public static VpnProfile vpnProfile;
    public static ProfileManager profileManager;
    public static String savedInfoText;
    public static FullscreenAd interstitialAd;
    /**
     * importEncryptedConfig rebuilds config, br and cp on every import: the decrypted text as a
     * stream, its reader and the parser that reads it.
     */
    public InputStream config;
    public BufferedReader br;
    public ConfigParser cp;
    /**
     * Created anew by each startVpnWithConfig and cancelled by finishDisconnect.
     */
    public CountDownTimer timeoutTimer;
    public RateDialog rateDialog;
    public static boolean firstState = true;
    /**
     * A static stream, so it outlives the activity. showConfirmDialog subscribes callback code 5
     * to it once per activity instance, when the dialog is first built.
     */
    public static EventStream<Boolean> dialogSignal = new EventStream<>();
    public LocalServer serverInfo;
    /**
     * setupSubscriptions fills these stream handles only while they are null, so repeated resumes
     * reuse the existing subscriptions.
     */
    public Disposable disconnectDisposable;
    public Disposable onlineDisposable;

    public Disposable stateDisposable;
    public Disposable timeDisposable;
    public Disposable serverInfoDisposable;
    /**
     * Holds the result of bindService. onDestroy unbinds only when it is true.
     */
    public boolean serviceBound;
    public CountryDto selectedCountry;
    public ConfirmDialog confirmDialog;
    public boolean adLoadFailed;
    /**
     * Null until mConnection receives the binder, and set back to null on disconnect or unbind.
     * disconnectVpn can only stop the tunnel while this is non-null.
     */
    public static IOpenVPNServiceInternal vpnService;
    public CompositeDisposable disposable = new CompositeDisposable();
    public FirebaseAnalytics firebaseAnalytics;
    public CountDownTimer retryTimer;
    public MenuDialog menuDialog;

    /**
     * queryLocalInterface returns the service object itself when the service runs in this process.
     * Otherwise the raw binder is wrapped in a Stub.Proxy, so calls go across the process
     * boundary.
     */
    public final ServiceConnection mConnection = new ServiceConnection() {
        @Override

        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            IOpenVPNServiceInternal internal;
            if (service == null) {
                internal = null;
            } else {
                IInterface local = service.queryLocalInterface("de.blinkt.openvpn.core.IOpenVPNServiceInternal");
                internal = local instanceof IOpenVPNServiceInternal ? (IOpenVPNServiceInternal) local
                        : new IOpenVPNServiceInternal.Stub.Proxy(service);
            }
            vpnService = internal;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            vpnService = null;
        }
    };
    public ActivityMainBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ModLoader.load(this);
        super.onCreate(savedInstanceState);

        // API 31 and later, and API 30 preview builds (PREVIEW_SDK_INT > 0), take
        // SplashScreen.Impl31. Everything older takes SplashScreen.Impl.
        Intrinsics.checkNotNullParameter(this, "<this>");
        (Build.VERSION.SDK_INT >= 31

                ?
                new SplashScreen.Impl31
                (this)
                :
                Build.VERSION.SDK_INT == 30 && Build.VERSION.PREVIEW_SDK_INT > 0 ?
                        new SplashScreen.Impl31
                                (this) :

                        new SplashScreen.Impl
                                (this))
                .install();
        // The binding must exist before any code below touches binding views or listeners.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // enable Firebase Messaging auto-init
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        // Removing the DataCollectionDefaultChange handler before the explicit value is written
        // means later changes to the data-collection default no longer reach this AutoInit.
        FirebaseMessaging.AutoInit autoInit = messaging.autoInit;
        synchronized (autoInit) {
            autoInit.initialize();
            EventHandler handler = autoInit.handler;
            if (handler != null) {
                autoInit.subscriber.unsubscribe(DataCollectionDefaultChange.class, handler);
                autoInit.handler = null;
            }
            FirebaseApp firebaseApp = messaging.firebaseApp;
            // checkNotDeleted throws if the FirebaseApp was deleted, before its context is used
            // for preferences.
            firebaseApp.checkNotDeleted();
            // auto_init is persisted in the messaging preferences so it holds across restarts.
            // autoInit.autoInitEnabled is then set so the in-memory value agrees.
            SharedPreferences.Editor editor = firebaseApp.applicationContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit();
            editor.putBoolean("auto_init", true);
            editor.apply();
            // Asks messaging to sync now that auto-init is on.
            messaging.startSyncIfNecessary();
            autoInit.autoInitEnabled = Boolean.TRUE;
        }

        // A swipe in either direction opens the server list. Until ServerPingScheduler.dtoList is
        // loaded, a swipe does nothing.
        binding.serverSelector.setOnTouchListener(new SwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {
                if (ServerPingScheduler.dtoList != null) {
                    new ServerListDialog
                            (MainActivity.this).show();
                }

            }

            @Override
            public void onSwipeRight() {
                if (ServerPingScheduler.dtoList != null) {
                    new ServerListDialog
                            (MainActivity.this).show();
                }
            }
        });

        // Loading starts at creation, so the connect ad can be ready before the user taps.
        loadInterstitialAd();
        binding.header.actionButton.setOnClickListener(new ClickHandler(this));
        binding.animationView.setOnClickListener(this);

        // When both flags are already set, subscriptions start here. onResume calls
        // setupSubscriptions anyway, and its null checks keep the stream subscriptions from being
        // made twice.
        if (ServerPingScheduler
                .tunnelStarted && ServerPingScheduler.dialogShown

        )

        {
            setupSubscriptions();
        }

        binding.infoButton.setOnTouchListener(new SwipeTouchListener(this) {
            @Override
            public void onTap() {
                showConfirmDialog();
            }
        });

        // With repeat count 0, the 361–389 frame range plays once and stays on its last frame.
        if (shownState == 2)

        {
            binding.animationView.cancelAnimation();
            binding.animationView.setRepeatCount(0);
            binding.animationView.lottieDrawable.setMinAndMaxFrame(361, 389);
            binding.animationView.playAnimation();
        }

        // Initializes the ads SDK with a callback that does nothing.
        MobileAds.initialize(this, EmptyCallback.INSTANCE);
    }

    @Override
    public void onClick(View v) {
        // v is never read, which is why connect can call this with null. DelayedTask with code 0
        // runs at once on the calling thread.
        new DelayedTask(this, 0).run();
    }


    @Override
    public void onDestroy() {


        // Sets the same flags as onPause, so a later onResume treats the activity as returning
        // from the background. The subscriptions and the service binding end with the activity;
        // the next activity binds again.
        wasPaused = true;
        App.inBackground = true;
        disposable.dispose();
        if (serverInfoDisposable != null) serverInfoDisposable.dispose();
        if (serviceBound) {
            unbindService(mConnection);
            vpnService = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here and set again by onPause and onDestroy, so it is false only while the
        // activity is in the foreground.
        App.inBackground = false;
        if (wasPaused) {

            if (shownState == 2) {
                // The resume ad uses the ads_resume unit and hands the result to
                // ReconnectCallback.
                FullscreenAd.load(this, getString(R.string.ads_resume), new AdRequest(new AdRequest.Builder()),
                        new ReconnectCallback(this));
            }
        }

        // When neither tunnelStarted nor dialogShown is set, SplashActivity is started. If that
        // fails, the failure is logged as app_param_error with code MA1 instead of crashing.
        // Otherwise the info button is shown and server pings are scheduled.
        if (!ServerPingScheduler.tunnelStarted && !ServerPingScheduler.dialogShown) {
            try {
                startActivity(new Intent(this, SplashActivity.class));
            } catch (Exception ex) {
                Bundle bundle = new Bundle();
                bundle.putString("device_id", App.deviceId);
                bundle.putString("exception", "MA1" + ex.toString());
                firebaseAnalytics.logEvent("app_param_error", bundle);
            }

        } else {
            binding.infoButton.setVisibility(View.VISIBLE);
            ServerPingScheduler.scheduleServerPings();
        }

        // Runs on every resume, so the location subscription is replaced each time the screen
        // returns.
        subscribeToStatus();
        setupSubscriptions();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Listeners are removed on stop and added again by setupSubscriptions at the next resume,
        // so VpnStatus callbacks reach only a visible activity.
        VpnStatus.removeByteCountListener(this);
        VpnStatus.removeStateListener(this);
        super.onStop();
    }


    public final void setupSubscriptions() {
        try {
            VpnStatus.addStateListener(this);
            VpnStatus.addByteCountListener(this);


            // The service is bound only when no binder is held. BIND_AUTO_CREATE creates
            // OpenVPNService if it is not running. serviceBound is false when binding fails.
            if (vpnService == null) {
                Intent intent = new Intent(MainActivity.this, OpenVPNService.class);
                intent.setAction("de.blinkt.openvpn.START_SERVICE");
                serviceBound = bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception ex) {
            Bundle bundle = new Bundle();
            bundle.putString("device_id", App.deviceId);
            bundle.putString("exception", "MA2" + ex.toString());
            firebaseAnalytics.logEvent("app_param_error", bundle);
        }

        // MainActivityCallback takes a code that this file uses as follows: 0 for location, 1 for
        // connectionState, 2 for disconnectRequests, 3 for online, 4 for connectionTime and 5 for
        // dialogSignal.
        if (stateDisposable == null)

            stateDisposable = App.connectionState.subscribe(new MainActivityCallback(this, 1));


        if (disconnectDisposable == null)

            disconnectDisposable = App.disconnectRequests.subscribe(new MainActivityCallback(this, 2));


        if (onlineDisposable == null)

        {

            onlineDisposable = App.online.subscribe(new MainActivityCallback(this, 3));
        }


        if (timeDisposable == null)

            timeDisposable = ServerPingScheduler.connectionTime.subscribe(new MainActivityCallback(this, 4));

        // Every handle goes into the composite, so onDestroy ends them all with one dispose call.
        disposable.add(disconnectDisposable);
        disposable.add(onlineDisposable);
        disposable.add(timeDisposable);
        disposable.add(stateDisposable);
    }

    /**
     * Tears down the tunnel, stops the connect timer and hides the progress view. timeoutTimer may be
     * null if no connection was started, so a failing cancel is ignored.
     */
    public final void finishDisconnect() {
        try {
            disconnectVpn(this);
            try {
                timeoutTimer.cancel();
            } catch (Exception ex) {

            }
            binding.connectingProgress.setVisibility(View.GONE);
            // ask for a rating after five connections
            try {
                // total_connections is raised in importEncryptedConfig. For example, when it
                // reaches 5 and "rate" is still false, the disconnect posts DelayedTask code 2 to
                // the main looper 500 ms later.
                SharedPreferences prefs = getSharedPreferences("daily_usage", MODE_PRIVATE);
                if (prefs.getLong("total_connections", 0) >= 5 && !prefs.getBoolean("rate", false)) {
                    new Handler (Looper.getMainLooper()).postDelayed(new DelayedTask(this, 2), 500);
                }
            } catch (Exception ex) {

            }
        } catch (Exception ex) {
            Bundle bundle = new Bundle();
            bundle.putString("device_id", App.deviceId);
            bundle.putString("exception", "MA6" + ex.toString());
            firebaseAnalytics.logEvent("app_param_error", bundle);
        }
        // Cleared outside the try, so it is reset even when teardown threw.
        App.connectInProgress = false;


        // With a known location the labels are redrawn. Without one, a fresh subscription waits
        // for the location stream to supply it.
        if (serverInfo != null)

            updateServerInfo();
        else
            subscribeToStatus();
    }

    @Override
    public void updateState(String state, String message, int resId, ConnectionStatus level) {
        // VpnStatus may call this off the main thread. Only the state string is forwarded, posted
        // to the UI thread inside PostedTask.
        runOnUiThread(new PostedTask(state));
    }

    public final void loadInterstitialAd() {
        // The loaded ad goes into the static interstitialAd, so it outlives this activity. A load
        // failure only sets adLoadFailed.
        FullscreenAd.load(this, getString(R.string.ads_connect), new AdRequest(new AdRequest.Builder()),
                new AdReadyCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        adLoadFailed = true;
                    }

                    @Override
                    public void onReady(
                            Object r
                    ) {

                        interstitialAd =
                                (FullscreenAd) r;

                    }

                });
    }

    /**
     * Selects the server with the lowest ping outside the current country
     * and publishes the id of its country.
     */
    public final void selectBestServer() {
        // Callers check that dtoList is non-null before calling. The fallback is the entry at
        // index 1, so the list needs at least two entries, or this get throws before the try is
        // entered.
        CountryDto fallbackCountry = ServerPingScheduler.dtoList.get(1);
        try {
            if (ServerPingScheduler.selectedServer == null) {

                // Only servers with a ping strictly between 0 and 500 qualify, and a strictly
                // lower ping replaces the current best. For example, pings of 120, 80, 0 and
                // another 80 pick the first 80: the 0 is skipped, and the second 80 does not beat
                // the first.
                int bestPing = 500;

                for (CountryDto dto : ServerPingScheduler.dtoList) {
                    List<ServerDto> servers = dto.getServers();

                    // A country whose image equals the current location's country code, ignoring
                    // case, is skipped.
                    if (serverInfo != null) if (serverInfo.getCountryCode()
                            .equalsIgnoreCase(dto.getImage())) continue;

                    if (servers == null) continue;
                    for (ServerDto server : servers) {
                        if (server.getPing() < bestPing) {
                            if (server.getPing() > 0) {
                                selectedServer = server;
                                bestPing = (int) server.getPing();
                                selectedCountry = dto;
                            }
                        }
                    }

                }


                // selectedCountry is a field, so a country kept from an earlier call stays in
                // place. The fallback applies only while the field is still null.
                if (selectedCountry == null) {
                    selectedCountry = fallbackCountry;
                }

                List<ServerDto> countryServers = selectedCountry.getServers();
                int index = 0;
                if (countryServers != null && countryServers.size() > 1) {
                    try {
                        index = ThreadLocalRandom.current().nextInt(
                                0, countryServers.size());
                    } catch (Exception ex) {

                    }
                    if (countryServers.size() > index) {


                        ServerPingScheduler.selectedServer = countryServers.get(index);

                    } else
                        ServerPingScheduler.selectedServer = countryServers.get(0);
                }
                else
                    ServerPingScheduler.selectedServer = countryServers.get(0);

                ServerPingScheduler.selectedServer = selectedServer;

                // Attaching the country lets getDto().getId() be emitted below.
                selectedServer.setDto(selectedCountry);
            } else
                selectedServer = ServerPingScheduler.selectedServer;

            // If nothing was chosen, the first server of the fallback country is used and also
            // stored in ServerPingScheduler.
            if (selectedServer == null) {
                selectedServer = fallbackCountry.getServers().get(0);
                selectedServer.setDto(fallbackCountry);
                ServerPingScheduler.selectedServer = selectedServer;
            }
            // Publishes the chosen country's id on the selectedCountryId stream.
            ServerPingScheduler.selectedCountryId.emit(selectedServer.getDto().getId());
        } catch (Exception ex) {

            // On any exception the first fallback server is used. This path neither updates
            // ServerPingScheduler.selectedServer nor emits a country id.
            selectedServer = fallbackCountry.getServers().get(0);
            selectedServer.setDto(fallbackCountry);

            // record the exception with Crashlytics
            FirebaseApp firebaseApp = FirebaseApp.getInstance();
            firebaseApp.checkNotDeleted();
            FirebaseCrashlytics crashlytics = firebaseApp.components.get(FirebaseCrashlytics.class);
            Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
            CrashlyticsController controller = crashlytics.core.controller;
            Thread thread = Thread.currentThread();
            long currentTimeMillis = System.currentTimeMillis();
            CrashlyticsBackgroundWorker worker = controller.backgroundWorker;
            NonFatalJob task = new NonFatalJob(controller, currentTimeMillis, ex, thread);
            worker.submit(new RunnableJob(worker, task));
        }

    }

    @Override
    public void onRestart() {

        super.onRestart();

    }

    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of finishing, so the activity and its
        // subscriptions stay alive.
        moveTaskToBack(true);
    }


    /**
     * Needs a non-null serverInfo. finishDisconnect calls this only in that case.
     * executePendingBindings applies the new texts at once instead of on the next frame.
     */
    public final void updateServerInfo() {
        binding.flagLayout.flagImage.setImageResource(
                getFlagResource(
                        getApplicationContext(),
                        serverInfo.getCountryCode()
                ));

        binding.countryText.setText(serverInfo.getCountry());
        binding.ispText.setText(String.format("ISP: %s", serverInfo.getIsp()));
        binding.ipText.setText(String.format("IP: %s", serverInfo.getIp()));
        binding.executePendingBindings();
    }

    /**
     * A null code or "00" gives the globe icon. Any other code is lowercased and prefixed, so "DE"
     * looks up "flag_de". getIdentifier returns 0 when no such drawable exists, and that 0 is
     * returned as it is.
     */
    public static int getFlagResource(Context context, String countryCode) {
        if (countryCode == null || countryCode.equals("00")) {
            return R.drawable.ic_globe;
        }

        try {
            String sanitized = countryCode.toLowerCase();
            String resourceName = "flag_" + sanitized;
            return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
        } catch (Exception e) {
            return R.drawable.ic_globe;
        }
    }

    /** Each call replaces the previous subscription, so its replay reaches one callback. */
    public final void subscribeToStatus() {
        // The previous subscription is disposed first, so only one location callback is active at
        // a time.
        if (serverInfoDisposable != null) serverInfoDisposable.dispose();
        serverInfoDisposable = ServerPingScheduler.location.subscribe(new MainActivityCallback(this, 0));
    }


    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {


        // The two cumulative totals are summed. For example, 1500 bytes in and 500 out pass 2000
        // to PingTextUpdater. The per-interval diffs are not used.
        runOnUiThread(new PingTextUpdater(this, in + out));
    }


    public final void showConfirmDialog() {
        // The dialog and its code 5 subscription are created together, once per activity. The
        // subscription joins the composite and is disposed in onDestroy.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            Disposable it = dialogSignal.subscribe(new MainActivityCallback(this, 5));

            disposable.add(it);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void setConnectedVPN(String uuid) {
        // Passes the connected profile's UUID to ConnectedProfile for this context.
        ConnectedProfile.set(this, uuid);
    }

    /** The toolbar action button: opens the server list once it is loaded, as the swipes do. */
    public void handleClick() {
        if (ServerPingScheduler.dtoList != null) {
            new ServerListDialog(this).show();
        }
    }

    /** The disconnect dialog closed: disconnect, as a server switch does. */
    public void onMenuDialogDismissed() {
        App.disconnectRequests.emit(true);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Any exception while showing it is
     * swallowed.
     */
    public void showRateDialog() {
        try {
            if (rateDialog == null) {
                rateDialog = new RateDialog(this);
            }

            if (!rateDialog.isShowing()) {
                rateDialog.setCancelable(false);
                rateDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Connecting does anything only while App.isOnline is true. Any exception ends in the generic toast.
     */
    public void connect() {
        try {
            // Cached configs are keyed by server file number, so file 12 reads "key-12". The same
            // preferences are passed to ConfigCallback and to App.fetchBlockedAndLocation.
            SharedPreferences sharedPreferences = getSharedPreferences("new_server_config", MODE_PRIVATE);
            if (App.isOnline) {
                if (ServerPingScheduler.dtoList != null && serverInfo != null) {
                    selectBestServer();
                    if (selectedServer == null) {
                        Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // the encrypted config is cached per server file
                    String cachedConfig = sharedPreferences.getString("key-" + selectedServer.getFile(), null);
                    if (cachedConfig == null) {
                        int file = selectedServer.getFile();
                        // A cache miss asks the API for the config and delivers the result to
                        // ConfigCallback on the main-thread scheduler.
                        ApiClient.service.getConfig(file).observeOn(MainThreadScheduler.get()).subscribe(new ConfigCallback(this, sharedPreferences));
                    } else {
                        startVpnWithConfig(cachedConfig);
                    }
                } else {
                    // When the server list or location is missing, they are requested, if the API
                    // is enabled. The calling thread then sleeps one second and re-enters the
                    // connect path through onClick.
                    if (ApiClient.enabled) {
                        App.fetchBlockedAndLocation(sharedPreferences);
                    }
                    try {
                        Thread.sleep(1000L);
                        onClick(null);
                    } catch (InterruptedException e) {

                    }
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static, so any Context can stop the tunnel. stopRequested is set before the stop call, and
     * lastConnectedProfile is cleared. The profile named Build.MODEL, the name
     * importEncryptedConfig gives it, is removed only while a service binder is held.
     * connectionState still emits 0 without one. Any exception is ignored.
     */
    public static void disconnectVpn(Context context) {
        try {
            OpenVPNService.stopRequested = true;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("lastConnectedProfile", null);
            edit.apply();
            if (vpnService != null) {
                try {
                    vpnService.stopVPN(false);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                profileManager = ProfileManager.getInstance(context);
                vpnProfile = profileManager.getProfileByName(Build.MODEL);
                profileManager.removeProfile(context, vpnProfile);

            }
            App.connectionState.emit(0);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onPause() {
        // Marks the activity as backgrounded, so the next onResume can load the resume ad when
        // shownState is 2.
        wasPaused = true;
        App.inBackground = true;
        super.onPause();
    }

    public void startVpnWithConfig(String encryptedConfig) {
        try {
            importEncryptedConfig(encryptedConfig);
            // App.connectCountdown starts at 30 and drops by one per 1 s tick. finishDisconnect runs
            // on the 29th tick, when it reaches 1, unless something else changes it. The 32 s length
            // keeps the timer ticking past that point. finishDisconnect cancels timeoutTimer, so the
            // timeout fires once.
            App.connectCountdown = 30;
            try {
                timeoutTimer = new CountDownTimer(32000, 1000) {
                    @Override
                    public void onTick(long ms_until_finished) {
                        --App.connectCountdown;
                        if (App.connectCountdown <= 1) {
                            finishDisconnect();
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                };
            } catch (Exception ex) {
                Bundle bundle = new Bundle();
                bundle.putString("device_id", App.deviceId);
                bundle.putString("exception", "MA4" + ex.toString());
                firebaseAnalytics.logEvent("app_param_error", bundle);
            }

            // If the constructor above threw, this starts whatever timer the field held before. A
            // null field throws here, and the outer catch logs MA5.
            timeoutTimer.start();
            // Set after importEncryptedConfig returns, so it ends true even though the import
            // clears it after launching. finishDisconnect clears it again.
            App.connectInProgress = true;


        } catch (Exception ex) {
            Bundle bundle = new Bundle();
            bundle.putString("device_id", App.deviceId);
            bundle.putString("exception", "MA5" + ex.toString());
            firebaseAnalytics.logEvent("app_param_error", bundle);
        }


    }


    /**
     * The RSA private key is read from Base64 PKCS#8 text in ConfigKey. The input is a run of
     * Base64 RSA blocks that each end in one '='. Splitting on '=' and adding the '=' back
     * restores each block, so "<b1>=<b2>=" becomes "<b1>=" and "<b2>=". Pieces shorter than four
     * characters, such as the empty piece after a "==" ending, are skipped. The decrypted blocks
     * are joined in order.
     */
    public final void importEncryptedConfig(String encryptedConfig) {
        // When key setup or any block's decryption throws, the result stays "NA", and that text
        // still goes on to the parser.
        String realConfig = "NA";
        try {
            final PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(ConfigKey.PRIVATE_KEY, Base64.DEFAULT));
            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(keySpec));
            ArrayList<Byte> fileContent = new ArrayList<>();
            String[] strings = encryptedConfig.split("=");

            for (String encodedString : strings) {
                if (encodedString.length() < 4) {
                    continue;
                }

                byte[] fileContentPart = cipher.doFinal(Base64.decode(encodedString + "=", Base64.DEFAULT));

                for (byte b : fileContentPart) {
                    fileContent.add(b);
                }


            }
            // Copies the collected bytes from the list into an array in the same order, for the
            // UTF-8 decode.
            byte[] bytes = new byte[fileContent.size()];

            int i = 0;
            for (byte b : fileContent) {
                bytes[i] = b;
                i++;
            }
            realConfig = "";

            try {
                realConfig += new String(bytes, StandardCharsets.UTF_8);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex2) {

            realConfig = "NA";

            ex2.printStackTrace();
        }

        //replace the placeholder host with the selected server's IP
        realConfig = realConfig.replace("192.168.1.1", selectedServer.getIp());


        // Both counters go up by one per import. total_connections is what finishDisconnect
        // compares with 5 before asking for a rating.
        SharedPreferences dailyUsage = getSharedPreferences("daily_usage", MODE_PRIVATE);
        long today_connections = dailyUsage.getLong("today_connections", 0);
        long total_connections = dailyUsage.getLong("total_connections", 0);
        SharedPreferences.Editor edit = dailyUsage.edit();
        edit.putLong("today_connections", ++today_connections);
        edit.putLong("total_connections", ++total_connections);
        edit.apply();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", App.deviceId);
        bundle.putString("city", selectedServer.getCity());
        firebaseAnalytics.logEvent("app_param_country", bundle);

        // connectionState emits 1 before the profile is parsed or launched.
        App.connectionState.emit(1);

        try {
            config = null;
            br = null;
            try {
                config = new ByteArrayInputStream(realConfig.getBytes(StandardCharsets.UTF_8));
            } catch (Exception ex) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("device_id", App.deviceId);
                bundle2.putString("exception", "MA11" + ex.toString());
                firebaseAnalytics.logEvent("app_param_error", bundle2);
            }

            try {
                br = new BufferedReader(new InputStreamReader(config));
            } catch (Exception ex) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("device_id", App.deviceId);
                bundle2.putString("exception", "MA12" + ex.toString());
                firebaseAnalytics.logEvent("app_param_error", bundle2);
            }

            cp = new ConfigParser();
            try {
                cp.parseConfig(br);
            } catch (Exception ex) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("device_id", App.deviceId);
                bundle2.putString("exception", "MA13" + ex.toString());
                firebaseAnalytics.logEvent("app_param_error", bundle2);
            }

            // If parseConfig failed above, the profile is converted from whatever the parser
            // holds.
            vpnProfile = cp.convertProfile();

            // Apps from ServerPingScheduler.blockedList are added before the profile is saved,
            // so the saved copy includes them.
            for (BlockedDto blocked : ServerPingScheduler.blockedList)
                vpnProfile.blockedApps.add(blocked.getApp());
            try {
                vpnProfile.name = Build.MODEL;
            } catch (Exception ex) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("device_id", App.deviceId);
                bundle2.putString("exception", "MA15" + ex.toString());
                firebaseAnalytics.logEvent("app_param_error", bundle2);
            }

            // Credentials are cleared before the profile is stored.
            vpnProfile.userName = null;

            vpnProfile.password = null;

            try {
                profileManager = ProfileManager.getInstance(this);
                // The profile is put into the manager's map under its UUID and the list is saved.
                // saveProfile then stores the profile itself.
                profileManager.profiles.put(vpnProfile.getUUID().toString(), vpnProfile);
                profileManager.saveProfileList(this);

                ProfileManager.saveProfile(this, vpnProfile, true, false);
                // vpnProfile is read back by name after saving, and that copy's UUID goes into the
                // launch intent.
                MainActivity.vpnProfile = profileManager.getProfileByName(Build.MODEL);
                Intent launchIntent = new Intent(
                        getApplicationContext(),
                        LaunchVPN.class
                );

                // LaunchVPN gets the profile's UUID in its shortcut extra, with ACTION_MAIN as the
                // action.
                launchIntent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", vpnProfile.getUUID().toString());
                launchIntent.setAction(Intent.ACTION_MAIN);
                startActivity(launchIntent);
                // Cleared once LaunchVPN has been started. startVpnWithConfig sets it to true
                // again right after this method returns.
                App.connectInProgress = false;
            } catch (Exception ex) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("device_id", App.deviceId);
                bundle2.putString("exception", "MA16" + ex.toString());
                firebaseAnalytics.logEvent("app_param_error", bundle2);
            }
        } catch (Exception ex) {

            Bundle bundle2 = new Bundle();
            bundle2.putString("device_id", App.deviceId);
            bundle2.putString("exception", "MA17" + ex.toString());
            firebaseAnalytics.logEvent("app_param_error", bundle2);
            return;
        }


    }

}
