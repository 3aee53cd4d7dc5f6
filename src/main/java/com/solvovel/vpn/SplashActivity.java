/*
 * Wires two app-wide streams through observeOn(MainThreadScheduler), so SplashCallback always runs
 * on the UI thread, and keeps their handles in one CompositeDisposable that ends in onDestroy. The
 * update manager is queried twice: kind 1 at creation and kind 0 on every resume. continueToMain
 * is the single exit to MainActivity.
 */
package com.solvovel.vpn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.api.ApiClient;
import app.appupdate.AppUpdateManager;
import app.appupdate.UpdateInfo;
import app.schedulers.MainThreadScheduler;
import app.subjects.CompositeDisposable;
import app.ui.ServerPingScheduler;
import app.ui.SplashCallback;
import app.ui.SplashClickListener;
import app.ui.UpdateStateListener;
import databinding.ActivitySplashBinding;
import de.blinkt.openvpn.core.App;
import widgets.BaseActivity;

/**
 * The launcher: waits for the network, loads the config (SplashCallback 2 then loads the servers
 * and the blocked list), checks for an app update, then opens MainActivity.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Set in onCreate; PostedTask kind 1 reads noInternetLayout from it, so it must exist first.
     */
    public ActivitySplashBinding binding;
    public AppUpdateManager updateManager;
    public UpdateInfo updateInfo;
    public FirebaseAnalytics analytics;
    public boolean wasOffline;
    public CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        analytics = FirebaseAnalytics.getInstance(this);
        binding.errorLayout.setOnClickListener(new SplashClickListener(this, 0));
        // online state (3) and the config result (2) arrive on the main thread
        disposable.add(App.online.observeOn(MainThreadScheduler.get()).subscribe(new SplashCallback(this, 3)));
        // Delivery goes through Handler.post, so even App.online's immediate replay above reaches
        // its callback only after onCreate returns; a config result emitted before this
        // subscription is not replayed.
        disposable.add(ApiClient.configLoaded.observeOn(MainThreadScheduler.get()).subscribe(new SplashCallback(this, 2)));
        updateManager = AppUpdateManager.create(this);
        updateManager.getAppUpdateInfo(new SplashCallback(this, 1));
        updateManager.registerListener(new UpdateStateListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on each resume, so returning to the activity re-checks the update state.
        updateManager.getAppUpdateInfo(new SplashCallback(this, 0));
    }

    @Override
    protected void onDestroy() {
        // Removes both subscriptions, so later emits no longer post work for this activity.
        disposable.dispose();
        super.onDestroy();
    }

    /**
     * Opens the main screen once and fetches this launch's location; later config results (e.g. after
     * a network change) are ignored.
     */
    public void continueToMain() {
        // finish marks the activity as finishing, so a second call returns here.
        if (isFinishing()) return;
        App.fetchLocation();
        ServerPingScheduler.tunnelStarted = true;
        ServerPingScheduler.dialogShown = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /** Shows (VISIBLE) or hides (GONE) the view, playing the animation either way. */
    public void showWithAnimation(Context context, View view, int anim, boolean show) {
        view.startAnimation(AnimationUtils.loadAnimation(context, anim));
        // Visibility changes at once; the animation does not delay it.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
