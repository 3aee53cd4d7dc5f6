/*
 * Splash screen callbacks whose behaviour depends on kind. As a ResultListener, kind 0 starts an
 * update flow when availability is 3, and other kinds store the UpdateInfo on the activity. As a
 * ValueCallback, kind 2 handles the result of loading the config. On success it reuses the cached
 * server and blocked lists when the stored config matches, and fetches them otherwise. It then
 * saves the config and either shows an update dialog or continues to the main screen. Other kinds
 * handle connectivity changes by showing a no-internet layout or reloading the config.
 */
package app.ui;

import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;


import com.solvovel.vpn.R;
import com.solvovel.vpn.SplashActivity;

import app.api.ApiClient;
import app.appupdate.UpdateInfo;
import app.cache.ResponseCache;
import app.dialogs.UpdateDialog;
import app.functions.ValueCallback;
import app.listeners.ResultListener;
import app.model.BlockedListDto;
import app.model.ConfigDto;
import app.model.CountryListDto;
import app.model.UpdateDto;
import app.schedulers.MainThreadScheduler;
import de.blinkt.openvpn.core.App;

import java.io.IOException;

public final class SplashCallback implements ResultListener, ValueCallback {
    public final int kind;
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // ResultListener
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 0:
                UpdateInfo info = (UpdateInfo) obj;
                if (info.availability == 3) {
                    try {
                        // Only SendIntentException is caught, and it is just printed; no fallback
                        // runs on this path.
                        activity.updateManager.startUpdateFlow(info, 1, activity, 101);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                activity.updateInfo = (UpdateInfo) obj;
                break;
        }
    }

    @Override // ValueCallback
    public final void onResult(Object obj) throws InterruptedException {
        switch (kind) {
            case 2: {
                Boolean loaded = (Boolean) obj;
                // A null result does nothing. False shows the error layout with the interrupted
                // text and stops there.
                if (loaded != null) {
                    if (!loaded.booleanValue()) {
                        activity.showWithAnimation(activity, activity.binding.errorLayout, R.anim.fade_in_1000, true);
                        activity.binding.statusText.setText(R.string.connection_interrupted);
                        break;
                    } else {
                        SharedPreferences preferences = activity.getSharedPreferences("new_server_config", Context.MODE_PRIVATE);
                        String json = preferences.getString("config", null);
                        ConfigDto cachedConfig = null;
                        // A missing or unparsable stored config leaves cachedConfig null, and null
                        // counts as a match in both checks below.
                        if (json != null) {
                            try {
                                cachedConfig = AppUtils.mapper.fromJson(json, ConfigDto.class);
                            } catch (IOException e) {
                                cachedConfig = null;
                            }
                        }
                        // Cached servers are used only while the stored config still matches
                        boolean serversLoaded = false;
                        // For example, with no stored config but a stored servers string, that
                        // string is parsed into dtoList and pings are scheduled without any API
                        // call.
                        if (cachedConfig == null || ServerPingScheduler.serverConfig.getServers() == cachedConfig.getServers()) {
                            json = preferences.getString("servers", null);
                            if (json != null) {
                                try {
                                    ServerPingScheduler.dtoList = AppUtils.mapper.fromJson(json, CountryListDto.class).getData();
                                    ServerPingScheduler.scheduleServerPings();
                                    serversLoaded = true;
                                } catch (IOException e) {
                                }
                            }
                        }
                        if (!serversLoaded) {
                            Log.d("Called", "API");
                            // When the cached servers are missing, unparsable or stale, they come
                            // from the API, and ResponseCache with code 1 receives the response on
                            // the main thread scheduler.
                            ApiClient.service.fetchServers().observeOn(MainThreadScheduler.get()).subscribe(new ResponseCache(preferences, 1));
                        }
                        boolean blockedLoaded = false;
                        // The blocked list cache is gated on the blocked value. When it is not
                        // loaded, App.fetchBlockedAndLocation(preferences) runs instead.
                        if (cachedConfig == null || ServerPingScheduler.serverConfig.getBlocked() == cachedConfig.getBlocked()) {
                            json = preferences.getString("blocked", null);
                            if (json != null) {
                                try {
                                    ServerPingScheduler.blockedList = AppUtils.mapper.fromJson(json, BlockedListDto.class).getData();
                                    blockedLoaded = true;
                                } catch (IOException e) {
                                }
                            }
                        }
                        if (!blockedLoaded) {
                            App.fetchBlockedAndLocation(preferences);
                        }
                        try {
                            // The current config is saved after both comparisons, so the next
                            // launch compares against it. A serialization failure is ignored.
                            preferences.edit().putString("config", AppUtils.mapper.toJson(ServerPingScheduler.serverConfig)).apply();
                        } catch (Exception e) {
                        }

                        UpdateDto updateDto = ServerPingScheduler.serverConfig.getUpdate();
                        try {
                            // Availability 2 shows a non-cancelable UpdateDialog whose listeners
                            // take over from here. Any other value, or an exception such as a
                            // still-null updateInfo, continues to the main screen.
                            if (activity.updateInfo.availability == 2) {
                                UpdateDialog dialog = new UpdateDialog(activity, updateDto);
                                dialog.setOnDismissListener(new UpdateDismissListener(activity, dialog));
                                dialog.setOnCancelListener(new SplashCancelListener(activity, dialog));
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                activity.continueToMain();
                            }
                        }
                        catch (Exception e) {
                            activity.continueToMain();
                        }
                    }
                }
                break;
            }
            default: {
                // A null value throws here when it is unboxed.
                Boolean online = (Boolean) obj;
                // The default kind treats true as online. After an offline spell, PostedTask is posted
                // and this thread sleeps one second before the layouts are hidden and the config
                // is reloaded.
                if (online.booleanValue()) {
                    if (activity.wasOffline) {
                        activity.wasOffline = false;
                        activity.runOnUiThread(new PostedTask(activity));
                        Thread.sleep(1000);
                    }
                    activity.binding.noInternetLayout.setVisibility(View.GONE);
                    activity.binding.errorLayout.setVisibility(View.GONE);
                    ApiClient.loadConfig();
                } else {
                    // wasOffline records the offline spell, so the next true result runs the
                    // PostedTask branch once.
                    activity.wasOffline = true;
                    activity.binding.statusText.setText(R.string.hava_internet);
                    activity.binding.errorLayout.setVisibility(View.GONE);
                    activity.showWithAnimation(activity.getApplicationContext(), activity.binding.noInternetLayout, R.anim.fade_in_1000, true);
                    // Tapping the layout uses SplashClickListener kind 2, which falls to its
                    // default case and opens the wireless settings.
                    activity.binding.noInternetLayout.setOnClickListener(new SplashClickListener(activity, 2));
                }
                break;
            }
        }
    }
}
