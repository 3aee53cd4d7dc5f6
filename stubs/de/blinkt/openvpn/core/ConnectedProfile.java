// Stands in for the OpenVPN engine's record of the connected profile, kept in the default preferences.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.preference.PreferenceManager;

public class ConnectedProfile {
    /** Records the connected profile's UUID as "lastConnectedProfile" in the default preferences. */
    public static void set(Context context, String uuid) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("lastConnectedProfile", uuid).apply();
    }
}
