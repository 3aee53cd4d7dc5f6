// Stand-in for AppCompatDialog (obfuscated f.p): a framework Dialog.
package f;

import android.app.Dialog;
import android.content.Context;

public class p_2 extends Dialog {
    public p_2(Context context) {
        super(context);
    }
}
