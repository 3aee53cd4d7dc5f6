// Stands in for the preference helper the OpenVPN engine uses (i.f_2): the default SharedPreferences.
package i;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class f_2 {
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
