// Stand-in for a third-party mod loader (botX.mod.p.ModLoader): load(activity) does nothing.
package botX.mod.p;

import android.app.Activity;

public final class ModLoader {
    public static void load(Activity activity) {
    }
}
