/*
 * Applies one connection state to the main screen by resetting the animation view, choosing a
 * frame range, text and colour for that state, and storing the state in MainActivity.shownState
 * for later DelayedTask runs. State 0 shows red text, state 1 a white looping segment, and states
 * 2 and 3 the green connected panel; any other value runs only the common tail. It posts
 * DelayedTask kind 3 when a pending connect lands in state 0, and kind 4 after the connected
 * segment. It touches views, so it must run on the main thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.solvovel.vpn.MainActivity;
import com.solvovel.vpn.R;

public final class ConnectionStateUpdater implements Runnable {
   public final MainActivity activity;
   public final int state;

   public ConnectionStateUpdater(MainActivity activity, int state) {
      this.activity = activity;
      this.state = state;
   }

   @Override
   public final void run() {
      // Stops any running loop so that the frame range and repeat count chosen below take effect
      // on the playAnimation call after the switch.
      activity.binding.animationView.cancelAnimation();
      switch (state) {
         case 0:
            MainActivity.initialized = true;
            // A pending connect that lands in state 0 skips the red look. It clears the flag, and
            // half a second later DelayedTask kind 3 replays a click on the animation view.
            if (MainActivity.isConnecting) {
               MainActivity.shownState = state;
               MainActivity.isConnecting = false;
               (new Handler(Looper.getMainLooper())).postDelayed(new DelayedTask(activity, 3), 500L);
            } else {
               activity.binding.stateText.setTextColor(activity.getResources().getColor(R.color.colorRed));
               if (!MainActivity.firstState) {
                  activity.binding.stateText.setText(R.string.state_disconnected);
                  // The connected panel is hidden only once a first state has been shown.
                  activity.binding.connectedPanel.setVisibility(View.GONE);
               } else {
                  activity.binding.stateText.setText(R.string.not_connected);
               }

               // Limits playback to frames 0–57; the repeat count is not reset here, so it keeps
               // whatever an earlier state set.
               activity.binding.animationView.lottieDrawable.setMinAndMaxFrame(0, 57);
               // shownState is 0 before the replayed server info arrives, so it is shown
               MainActivity.shownState = state;
               activity.subscribeToStatus();
            }
            break;
         case 1:
            activity.binding.stateText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
            activity.binding.stateText.setText(R.string.state_connecting);
            // A repeat count of -1 loops frames 60–180 until a later state cancels the animation.
            activity.binding.animationView.setRepeatCount(-1);
            activity.binding.animationView.lottieDrawable.setMinAndMaxFrame(60, 180);
            break;
         case 2:
         case 3:
            // MainActivity.selectedServer and its dto must be non-null here, or these lines throw
            // NullPointerException.
            activity.binding.flagLayout.flagImage.setImageResource(MainActivity.getFlagResource(activity.getApplicationContext(), MainActivity.selectedServer.getDto().getImage()));
            activity.binding.countryText.setText(MainActivity.selectedServer.getDto().getCountry());
            activity.binding.cityText.setText(MainActivity.selectedServer.getCity());
            activity.binding.ipText.setText(String.format("IP: %s", MainActivity.selectedServer.getIp()));
            activity.binding.stateText.setTextColor(activity.getResources().getColor(R.color.liteGreen));
            activity.binding.stateText.setText(R.string.state_connected);
            activity.binding.connectedPanel.setVisibility(View.VISIBLE);
            // initialized is set only by state 0, so the one-shot frames 245–353 and the kind 4
            // task one second later run only after passing through state 0. Kind 4 clears the
            // flag, so a repeated connected state skips them.
            if (MainActivity.initialized) {
               activity.binding.animationView.lottieDrawable.setMinAndMaxFrame(245, 353);
               activity.binding.animationView.setRepeatCount(0);
               (new Handler(Looper.getMainLooper())).postDelayed(new DelayedTask(activity, 4), 1000L);
            }
      }

      // Runs for every state. shownState is always left equal to state, which DelayedTask kind 0
      // reads to choose between the menu dialog and connecting.
      MainActivity.firstState = false;
      // With firstState now cleared, a later state 0 shows the disconnected text and hides the
      // connected panel. Playback uses whatever frame range and repeat count the branch left.
      activity.binding.animationView.playAnimation();
      MainActivity.shownState = state;
      activity.binding.stateText.setVisibility(View.VISIBLE);
      activity.binding.stateText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_1000));
      // the info text that MainActivityCallback faded out comes back with the new state
      activity.binding.infoText.setVisibility(View.VISIBLE);
      activity.binding.infoText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_1000));
   }
}
