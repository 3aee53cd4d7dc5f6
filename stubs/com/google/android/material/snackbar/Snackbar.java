// Stand-in for Material's Snackbar: a bar (c, holding the content layout) added at the bottom of the
// parent when its manager callback m is shown, removed on dismiss. Both are posted to the main looper.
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
    public static final int[] s = {android.R.attr.colorPrimary, android.R.attr.textAppearanceButton};

    public final ViewGroup parent;
    public final FrameLayout c;
    public int e;
    public boolean r;
    private final Handler main = new Handler(Looper.getMainLooper());
    public final SnackbarManager.Callback m = new SnackbarManager.Callback() {
        @Override
        public void show() {
            main.post(() -> {
                if (c.getParent() == null) parent.addView(c);
                SnackbarManager g = SnackbarManager.b();
                synchronized (g.a) {
                    if (g.c(m)) g.g(g.c);
                }
            });
        }

        @Override
        public void dismiss(int event) {
            main.post(() -> {
                parent.removeView(c);
                SnackbarManager.b().dismissed(m);
            });
        }
    };

    public Snackbar(Context context, ViewGroup parent, View content, SnackbarContentLayout contentCallback) {
        this.parent = parent;
        c = new FrameLayout(context);
        c.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        c.addView(content);
    }

    // duration
    public int i() {
        return e;
    }

    // dismisses the bar with the event (1 = action clicked)
    public void b(int event) {
        SnackbarManager g = SnackbarManager.b();
        synchronized (g.a) {
            if (g.c(m)) g.a(g.c, event);
            else if (g.d(m)) g.a(g.d, event);
        }
    }
}
