// Stands in for the OpenVPN engine's record of the connected profile (cc.g_2).
package cc;

import android.content.Context;

public class g_2 {
    /** Records the connected profile's UUID as "lastConnectedProfile" in the default preferences. */
    public static void a(Context context, String uuid) {
        i.f_2.a(context).edit().putString("lastConnectedProfile", uuid).apply();
    }
}
