/*
 * Reacts to in-app update install state changes on the splash screen. When the status is 11, it
 * builds a Material Snackbar by hand. It walks up from the content view to find a parent, inflates
 * the content layout and sets an indefinite duration. It adds a restart action wired to
 * SplashClickListener kind 1. It then queues the snackbar with SnackbarManager directly, under the
 * manager's lock. Every other status only logs an error line.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.google.android.play.core.install.InstallState;
import com.solvovel.vpn.R;
import com.solvovel.vpn.SplashActivity;

import app.install.InstallListener;
import app.widgets.SnackbarActionListener;

public final class UpdateStateListener implements InstallListener {
    public final SplashActivity activity;

    public UpdateStateListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onStateUpdated(Object obj) {
        SplashActivity activity = this.activity;
        InstallState state = (InstallState) obj;
        // 11: the update has been downloaded
        if (state.installStatus() == 11) {
            // Looks for a parent view the snackbar can be attached to
            View rootView = activity.findViewById(android.R.id.content);
            ViewGroup parentGroup = null;
            // The walk stops at the first CoordinatorLayout or at the FrameLayout with the content
            // id. Any other FrameLayout is kept as a fallback while the walk goes on, so the
            // outermost one seen wins when neither stop is found.
            do {
                if (rootView instanceof CoordinatorLayout) {
                    parentGroup = (ViewGroup) rootView;
                    break;
                }
                if (rootView instanceof FrameLayout) {
                    if (rootView.getId() == android.R.id.content) {
                        parentGroup = (ViewGroup) rootView;
                        break;
                    }
                    parentGroup = (ViewGroup) rootView;
                }
                // Climbing ends when getParent returns something that is not a View.
                if (rootView != null) {
                    ViewParent parent = rootView.getParent();
                    if (parent instanceof View) {
                        rootView = (View) parent;
                    } else {
                        rootView = null;
                    }
                }
            } while (rootView != null);
            // With no parent found the method throws, so no snackbar is shown and the caller gets
            // IllegalArgumentException.
            if (parentGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = parentGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray attributes = context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
            boolean useMaterialLayout = true;
            boolean hasFirstAttr = attributes.getResourceId(0, -1) != -1;
            int resourceId = attributes.getResourceId(1, -1);
            attributes.recycle();
            // The material layout is used only when both styled attributes resolve to resources;
            // otherwise the design layout is inflated.
            if (!hasFirstAttr || resourceId == -1) {
                useMaterialLayout = false;
            }

            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate(useMaterialLayout ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parentGroup, false);
            // The same content layout is passed both as the content view and as its content view
            // callback.
            Snackbar snackbar = new Snackbar(context, parentGroup, snackbarContentLayout, snackbarContentLayout);
            ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText("Update almost finished!");
            snackbar.duration = -2;
            // Kind 1 makes the restart action call completeUpdate on the activity's update
            // manager.
            SplashClickListener clickListener = new SplashClickListener(activity, 1);
            TextView actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
            // The label is a non-empty literal, so the else branch always runs.
            if (TextUtils.isEmpty("restart")) {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.hasAction = false;
            } else {
                snackbar.hasAction = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText("restart");
                actionView.setOnClickListener(new SnackbarActionListener(snackbar, clickListener));
            }
            int color = activity.getResources().getColor(R.color.colorPrimary);
            ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView().setTextColor(color);
            SnackbarManager manager = SnackbarManager.getInstance();
            int duration = snackbar.getDuration();
            SnackbarManager.Callback callback = snackbar.managerCallback;
            // This block performs the manager's show step inline, and the current and next records
            // are only read or changed while manager.lock is held.
            synchronized (manager.lock) {
                // If this snackbar is already current, only its duration is updated and its
                // timeout rescheduled, and then the method returns.
                if (manager.isCurrentSnackbarLocked(callback)) {
                    SnackbarManager.SnackbarRecord info = manager.currentSnackbar;
                    info.duration = duration;
                    manager.handler.removeCallbacksAndMessages(info);
                    manager.scheduleTimeoutLocked(manager.currentSnackbar);
                    return;
                }
                // Otherwise the record becomes the next one. Any current record is cancelled
                // with 4, and if nothing is current or that returns false, the current record is
                // cleared and the next one shows.
                if (manager.isNextSnackbarLocked(callback)) {
                    manager.nextSnackbar.duration = duration;
                } else {
                    // A new record pairs the duration with managerCallback, so the manager can
                    // later show or dismiss this snackbar through it.
                    manager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, callback);
                }
                SnackbarManager.SnackbarRecord info = manager.currentSnackbar;
                boolean cancelComplete = info != null;
                if (cancelComplete) {
                    cancelComplete = manager.cancelSnackbarLocked(info, 4);
                }
                if (!cancelComplete) {
                    manager.currentSnackbar = null;
                    manager.showNextSnackbarLocked();
                }
            }
        } else {
            // No snackbar is built for these statuses; only the log line is written.
            Log.e("UPDATE", "Not downloaded yet");
        }
    }
}
