/*
 * Order matters: the wrapped listener runs while the bar is still showing, and if it throws, the
 * dismissal is skipped.
 */
package app.widgets;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** A snackbar action: runs the listener, then dismisses the bar (event 1, action clicked). */
public final class SnackbarActionListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View.OnClickListener listener;

    public SnackbarActionListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        snackbar.dispatchDismiss(1);
    }
}
