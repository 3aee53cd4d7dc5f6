// Stand-in for Play Core's AppUpdateManager (the store's in-app update): answers "no update" unless a
// test sets updateAvailable; every callback runs synchronously within the call.
package app.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallState;

import java.util.ArrayList;
import java.util.List;

import app.install.InstallListener;
import app.listeners.ResultListener;

public final class AppUpdateManager {
    /** Set by a test: the store has an update. */
    public static boolean updateAvailable;
    /** Set by a test: startUpdateFlow throws, as when the store cannot start the flow. */
    public static boolean failStart;

    private final List<InstallListener> listeners = new ArrayList<>();
    private boolean started;

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }

    public void getAppUpdateInfo(ResultListener listener) {
        listener.onSuccess(new UpdateInfo(!updateAvailable ? 1 : started ? 3 : 2));
    }

    public void registerListener(InstallListener listener) {
        listeners.add(listener);
    }

    // With an update set, the download finishes at once: listeners get InstallState 11 (downloaded).
    public void startUpdateFlow(UpdateInfo info, int type, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // Ignores type, activity and requestCode; the real flow shows a confirmation screen and
        // returns an activity result.
        if (failStart) throw new IntentSender.SendIntentException("update flow unavailable");
        if (!updateAvailable) return;
        started = true;
        report(11);
    }

    // Installs the downloaded update: listeners get InstallState 4 (installed); no update remains.
    public void completeUpdate() {
        // Only resets flags and reports; Play Core's completeUpdate restarts the app to install.
        if (!started) return;
        started = false;
        updateAvailable = false;
        report(4);
    }

    private void report(int status) {
        for (InstallListener l : new ArrayList<>(listeners)) l.onStateUpdated(new InstallState(status));
    }
}
