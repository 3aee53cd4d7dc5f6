// Stand-in for Material's SnackbarContentLayout: the bar's content, a message TextView and an action
// button (ids snackbar_text and snackbar_action in the snackbar_include layouts).
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovel.vpn.R;

public class SnackbarContentLayout extends LinearLayout {
    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getMessageView() {
        return findViewById(R.id.snackbar_text);
    }

    public TextView getActionView() {
        return findViewById(R.id.snackbar_action);
    }
}
