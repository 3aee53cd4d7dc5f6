/*
 * Turns callback values into MainActivity UI changes. The int action given at construction picks
 * which static handler reads the Object result. The handlers use the activity's binding views and
 * MainActivity statics such as shownState, isConnecting and savedInfoText. Connection state
 * changes can cancel the timeout timer, replay an animation frame range and update the status
 * text. They then post a ConnectionStateUpdater half a second later. Dialog confirmations post
 * DelayedTask 5 after the same delay. The result's runtime type must match the action, because
 * each case casts it directly.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.solvovel.vpn.MainActivity;
import com.solvovel.vpn.R;

import app.functions.ValueCallback;
import app.model.LocalServer;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class MainActivityCallback implements ValueCallback {
    /**
     * The action is fixed per instance, so one callback object always goes to the same handler;
     * different event kinds need separate instances.
     */
    public final int action;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // Actions 0 to 4 have fixed handlers. Any other value, including a negative one, goes to
        // onDialogConfirmed and must carry a Boolean.
        switch (action) {
            // A result of the wrong type throws ClassCastException here. A null result passes the
            // cast, but in cases 1 to 4 it fails when the handler unboxes it; only the default
            // case ignores its value.
            case 0:onServerReceived(activity, (LocalServer) result);break;
            case 1:onConnectionStateChanged(activity,(Integer) result);break;
            case 2:onDisconnectionStateChanged(activity,(Boolean)result);break;
            case 3:onInternetProblemStateChanged(activity,(Boolean)result);break;
            case 4:onConnectionTimerTick(activity,(Long) result);break;
            default:onDialogConfirmed(activity,(Boolean) result);
        }
    }

    private static void onServerReceived(@NonNull MainActivity activity, LocalServer server){
        activity.serverInfo = server;
        // The server info is always stored, but it is pushed to the UI only while shownState is 0.
        if(MainActivity.shownState == 0)
            activity.runOnUiThread(new DelayedTask(activity, 1));
    }

    /**
     * State 2 cancels timeoutTimer when one exists and, only in that case, saves
     * App.connectCountdown as connection_time in settings_data. State 1 updates the status line.
     * State 0 plays frames 0 to 57. Every state, including unlisted ones, then fades out infoText
     * and schedules ConnectionStateUpdater.
     */
    private static void onConnectionStateChanged(@NonNull MainActivity activity, @NonNull Integer state){
        if(state == 2) {
            if (activity.timeoutTimer != null) {
                activity.timeoutTimer.cancel();
                SharedPreferences preferences = activity.getSharedPreferences("settings_data", Context.MODE_PRIVATE);
                preferences.edit().putLong("connection_time", App.connectCountdown).apply();
            }
            // The connect animation is replayed for state 2 unless shownState is 2.
            if (MainActivity.shownState != 2) {
                activity.binding.animationView.cancelAnimation();
                // cancelAnimation followed by a repeat count of 0 makes the clipped frame range
                // play once from a stop instead of joining a running loop.
                activity.binding.animationView.setRepeatCount(0);
                activity.binding.animationView.lottieDrawable.setMinAndMaxFrame(361, 389);
                activity.binding.animationView.playAnimation();
            }
        }
        // The online check does not affect the state 2 and state 0 animations, which run either
        // way. When offline, every state sets the not_availabe text and state 1 gets no Connecting
        // line.
        if(App.isOnline) {
            if(state == 1){
                MainActivity.isConnecting = false;
                activity.binding.statusText.setVisibility(View.VISIBLE);
                activity.binding.statusText.setText(String.format("Connecting to %s", MainActivity.selectedServer.getDto().getCountry()));
                String logMessage = VpnStatus.lastMessage;
                if (VpnStatus.lastLevel == ConnectionStatus.LEVEL_CONNECTED) {

                    // At LEVEL_CONNECTED, a comma-separated message with at least seven fields is
                    // reduced to fields 1 and 6 joined by a space. For example, a,b,c,d,e,f,g
                    // becomes "b g". Shorter messages stay whole, and trailing commas are stripped
                    // below, so "x,," becomes "x".
                    String[] params = logMessage.split(",");

                    if (params.length >= 7)
                        logMessage = String.format(Locale.US,"%s %s",params[1], params[6]);
                }

                while (logMessage.endsWith(","))
                    logMessage = logMessage.substring(0, logMessage.length() - 1);
                String status = VpnStatus.lastState;
                // Builds the status message; the result is not used
                if (!status.equals("NOPROCESS")) {
                    if (VpnStatus.lastResId == R.string.state_waitconnectretry)
                        activity.getString(R.string.state_waitconnectretry, VpnStatus.lastMessage);
                    else {
                        String message;
                        message = activity.getString(VpnStatus.lastResId);
                        if (VpnStatus.lastResId == R.string.unknown_state)
                            message = status + logMessage;
                        else
                            message = logMessage;
                    }
                }
            } else
                activity.binding.statusText.setVisibility(View.GONE);
        } else
            activity.binding.statusText.setText(R.string.not_availabe);

        if(state == 0){
            activity.binding.animationView.cancelAnimation();
            activity.binding.animationView.setRepeatCount(0);
            activity.binding.animationView.lottieDrawable.setMinAndMaxFrame(0, 57);
            activity.binding.animationView.playAnimation();
        }

        // infoText is hidden and its fade_out_500 animation is started. The updater is then posted
        // on the main looper 500 ms later, so the new state is applied after that delay.
        Handler handler = new Handler(Looper.getMainLooper());
        activity.binding.infoText.setVisibility(View.INVISIBLE);
        activity.binding.infoText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out_500));
        handler.postDelayed(new ConnectionStateUpdater(activity, state), 500L);
    }

    /**
     * Only true acts: it shows the disconnecting text and asks the activity to finish the
     * disconnect. False is ignored.
     */
    private static void onDisconnectionStateChanged(@NonNull MainActivity activity,@NonNull Boolean state){
        if(state){
            activity.binding.statusText.setText(R.string.disconnecting);
            activity.finishDisconnect();
        }
    }

    /**
     * False saves the current info text in savedInfoText and replaces it. True restores that text
     * once and clears it, so a second true leaves the text alone.
     */
    private static void onInternetProblemStateChanged(@NonNull MainActivity activity,@NonNull Boolean state){
        if(!state){
            activity.binding.statusText.setText(R.string.connection_interrupted);
            MainActivity.savedInfoText = activity.binding.infoText.getText().toString();
            activity.binding.infoText.setText(R.string.no_internet);
        }
        else if(MainActivity.savedInfoText != null){
            activity.binding.infoText.setText(MainActivity.savedInfoText);
            MainActivity.savedInfoText = null;
        }
        // True hides the status text and false shows it, whether or not a saved info text existed.
        activity.binding.statusText.setVisibility(state ?View.GONE : View.VISIBLE);
    }

    /**
     * elapsed must be non-null. The seconds field is total seconds minus whole minutes in seconds,
     * so it stays between 0 and 59.
     */
    private static void onConnectionTimerTick(@NonNull MainActivity activity, Long elapsed){
        // Formats elapsed as hh:mm:ss with hours wrapping at 24. For example, 90,061,000 ms (25 h
        // 1 min 1 s) shows 01:01:01.
        String countDownText =
                String.format(activity.getString(R.string.string_of_two_number),
                        TimeUnit.MILLISECONDS.toHours(elapsed) % 24) + ":" +
                        String.format(activity.getString(R.string.string_of_two_number),
                                TimeUnit.MILLISECONDS.toMinutes(elapsed) % 60) + ":" +
                        String.format(activity.getString(R.string.string_of_two_number),
                                TimeUnit.MILLISECONDS.toSeconds(elapsed) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsed)));
        activity.binding.timerText.setText(countDownText);
    }

    /**
     * The Boolean is never read, so true, false and null all schedule DelayedTask 5 on the main
     * looper after 500 ms.
     */
    private static void onDialogConfirmed(MainActivity activity,Boolean state){
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(activity, 5), 500L);
    }
}
