// Stand-in for AppCompat's AppCompatDialog: a framework Dialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context) {
        // Only calls the framework Dialog constructor, unlike AppCompat's, which also sets up an
        // AppCompatDelegate and theme.
        super(context);
    }
}
