// Stand-in for Material's Snackbar: a bar (view, holding the content layout) added at the bottom of the
// parent when its managerCallback is shown, removed on dismiss. Both are posted to the main looper.
package com.google.android.material.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Snackbar {
    /** Theme attributes checked for the material layout (both must resolve to a resource). */
    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {
            android.R.attr.colorPrimary, android.R.attr.textAppearanceButton};

    public final ViewGroup parent;
    public final FrameLayout view;
    public int duration;
    public boolean hasAction;
    private final Handler main = new Handler(Looper.getMainLooper());
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override
        public void show() {
            // Adds the bar and starts its timeout at once, with no slide-in animation; Material
            // animates the bar in and schedules the timeout only when that animation ends.
            main.post(() -> {
                if (view.getParent() == null) parent.addView(view);
                SnackbarManager manager = SnackbarManager.getInstance();
                synchronized (manager.lock) {
                    if (manager.isCurrentSnackbarLocked(managerCallback)) {
                        manager.scheduleTimeoutLocked(manager.currentSnackbar);
                    }
                }
            });
        }

        @Override
        public void dismiss(int event) {
            main.post(() -> {
                // Removes the bar at once, with no slide-out animation, unlike Material.
                parent.removeView(view);
                SnackbarManager.getInstance().onDismissed(managerCallback);
            });
        }
    };

    public Snackbar(Context context, ViewGroup parent, View content, SnackbarContentLayout contentCallback) {
        this.parent = parent;
        view = new FrameLayout(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        view.addView(content);
    }

    public int getDuration() {
        return duration;
    }

    // dismisses the bar with the event (1 = action clicked)
    public void dispatchDismiss(int event) {
        SnackbarManager manager = SnackbarManager.getInstance();
        synchronized (manager.lock) {
            if (manager.isCurrentSnackbarLocked(managerCallback)) {
                manager.cancelSnackbarLocked(manager.currentSnackbar, event);
            } else if (manager.isNextSnackbarLocked(managerCallback)) {
                manager.cancelSnackbarLocked(manager.nextSnackbar, event);
            }
        }
    }
}
