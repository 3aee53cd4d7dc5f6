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

/**
 * kind picks the role: 0 or other for ResultListener, 2 or other for ValueCallback. The casts in
 * each branch depend on that role.
 */
public final class SplashCallback implements ResultListener, ValueCallback {
    public final int kind;
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // ResultListener
    public final void onUpdateInstalled(Object obj) {
        switch (kind) {
            case 0:
                SplashActivity splashActivity = this.activity;
                UpdateInfo info = (UpdateInfo) obj;
                // The flow is started only for availability 3. A failure to start is printed and
                // ignored.
                if (info.availability == 3) {
                    try {
                        splashActivity.updateManager.startUpdateFlow(info, 1, splashActivity, 101);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                // Any other kind only stores the info, which is read later for the availability 2
                // check.
                this.activity.updateInfo = (UpdateInfo) obj;
                break;
        }
    }

    @Override // ValueCallback
    public final void onResult(Object obj) throws InterruptedException {
        switch (kind) {
            case 2: {
                SplashActivity splashActivity = this.activity;
                Boolean bool = (Boolean) obj;
                // A null result does nothing: no layout change and no navigation.
                if (bool != null) {
                    if (!bool.booleanValue()) {
                        splashActivity.showWithAnimation(splashActivity, splashActivity.binding.errorLayout, R.anim.fade_in_1000, true);
                        splashActivity.binding.statusText.setText(R.string.connection_interrupted);
                        break;
                    } else {
                        SharedPreferences preferences = splashActivity.getSharedPreferences("new_server_config", Context.MODE_PRIVATE);
                        String json = preferences.getString("config", null);
                        ConfigDto configDto1 = null;
                        if (json != null) {
                            try {
                                configDto1 = AppUtils.mapper.fromJson(json, ConfigDto.class);
                            } catch (IOException e) {
                                configDto1 = null;
                            }
                        }
                        // Cached servers are used only while the stored config still matches
                        boolean serversLoaded = false;
                        // When the config does not match, or the cached servers are missing or
                        // unreadable, they are fetched and cached through ResponseCache.
                        if (configDto1 == null || ServerPingScheduler.serverConfig.getServers() == configDto1.getServers()) {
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
                            boolean flag = App.connectInProgress;
                            Log.d("Called", "API");
                            ApiClient.service.fetchServers().observeOn(MainThreadScheduler.get()).subscribe(new ResponseCache(preferences, 1));
                        }
                        boolean blockedLoaded = false;
                        // The blocked list cache is gated on the blocked value. When it is not
                        // loaded, App.fetchBlockedAndLocation(preferences) runs instead.
                        if (configDto1 == null || ServerPingScheduler.serverConfig.getBlocked() == configDto1.getBlocked()) {
                            json = preferences.getString("blocked", null);
                            if (json != null) {
                                try {
                                    ServerPingScheduler.connectionList = AppUtils.mapper.fromJson(json, BlockedListDto.class).getData();
                                    blockedLoaded = true;
                                } catch (IOException e) {
                                }
                            }
                        }
                        if (!blockedLoaded) {
                            App.fetchBlockedAndLocation(preferences);
                        }
                        try {
                            // The current config is stored only after both checks, so the next
                            // launch compares against it. If serializing fails, the old value
                            // stays.
                            preferences.edit().putString("config", AppUtils.mapper.toJson(ServerPingScheduler.serverConfig)).apply();
                        } catch (Exception e) {
                        }

                        UpdateDto updateDto = ServerPingScheduler.serverConfig.getUpdate();
                        try {
                            // The update dialog appears only for availability 2. Any exception,
                            // including a null updateInfo, falls back to continueToMain.
                            if (splashActivity.updateInfo.availability == 2) {
                                UpdateDialog dialog = new UpdateDialog(splashActivity, updateDto);
                                dialog.setOnDismissListener(new UpdateDismissListener(splashActivity, dialog));
                                dialog.setOnCancelListener(new SplashCancelListener(splashActivity, dialog));
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                splashActivity.continueToMain();
                            }
                        }
                        catch (Exception e) {
                            splashActivity.continueToMain();
                        }
                    }
                }
                break;
            }
            default: {
                SplashActivity splashActivity = this.activity;
                Boolean bool = (Boolean) obj;
                // The default kind treats true as online. After an offline spell, PostedTask is posted
                // and this thread sleeps one second before the layouts are hidden and the config
                // is reloaded.
                if (bool.booleanValue()) {
                    if (splashActivity.wasOffline) {
                        splashActivity.wasOffline = false;
                        splashActivity.runOnUiThread(new PostedTask(splashActivity));
                        Thread.sleep(1000);
                    }
                    splashActivity.binding.noInternetLayout.setVisibility(View.GONE);
                    splashActivity.binding.errorLayout.setVisibility(View.GONE);
                    ApiClient.loadConfig();
                } else {
                    splashActivity.wasOffline = true;
                    splashActivity.binding.statusText.setText(R.string.hava_internet);
                    splashActivity.binding.errorLayout.setVisibility(View.GONE);
                    splashActivity.showWithAnimation(splashActivity.getApplicationContext(), splashActivity.binding.noInternetLayout, R.anim.fade_in_1000, true);
                    // Tapping the no-internet layout opens network settings through
                    // SplashClickListener kind 2.
                    splashActivity.binding.noInternetLayout.setOnClickListener(new SplashClickListener(splashActivity, 2));
                }
                break;
            }
        }
    }
}
