// Stands in for the OpenVPN engine's profile manager (cc.e_2): profiles by UUID, kept in the
// SharedPreferences file "VPNList" (the list of UUIDs and each profile as JSON).
package cc;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import de.blinkt.openvpn.VpnProfile;

public class e_2 {
    static e_2 instance;
    /** profiles by UUID string */
    public final HashMap<String, VpnProfile> a = new HashMap<>();

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("VPNList", Context.MODE_PRIVATE);
    }

    /** The store, loaded from the preferences on first use. */
    public static synchronized e_2 e(Context context) {
        if (instance == null) {
            instance = new e_2();
            SharedPreferences prefs = prefs(context);
            for (String uuid : prefs.getStringSet("uuids", new HashSet<>())) {
                VpnProfile profile = read(uuid, prefs.getString("p-" + uuid, null));
                if (profile != null) instance.a.put(uuid, profile);
            }
        }
        return instance;
    }

    /** The profile with this UUID, or null. */
    public static VpnProfile get(Context context, String uuid) {
        return e(context).a.get(uuid);
    }

    /** The first profile with this name, or null. */
    public VpnProfile f(String name) {
        for (VpnProfile profile : a.values())
            if (name.equals(profile.r)) return profile;
        return null;
    }

    /** Removes a profile from the store and the preferences. */
    public void h(Context context, VpnProfile profile) {
        if (profile == null) return;
        String uuid = profile.f().toString();
        a.remove(uuid);
        prefs(context).edit().remove("p-" + uuid).apply();
        j(context);
    }

    /** Writes the list of UUIDs. */
    public void j(Context context) {
        prefs(context).edit().putStringSet("uuids", new HashSet<>(a.keySet())).apply();
    }

    /** Saves a profile: add puts it in the store too; a temporary one is not written. */
    public static void i(Context context, VpnProfile profile, boolean add, boolean temporary) {
        e_2 store = e(context);
        String uuid = profile.f().toString();
        if (add) store.a.put(uuid, profile);
        if (temporary) return;
        try {
            JSONObject json = new JSONObject().put("name", profile.r).put("host", profile.host)
                    .put("port", profile.port).put("proto", profile.proto).put("apps", new JSONArray(profile.j0));
            prefs(context).edit().putString("p-" + uuid, json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (add) store.j(context);
    }

    static VpnProfile read(String uuid, String text) {
        if (text == null) return null;
        try {
            JSONObject json = new JSONObject(text);
            VpnProfile profile = new VpnProfile(UUID.fromString(uuid));
            profile.r = json.optString("name", null);
            profile.host = json.getString("host");
            profile.port = json.getInt("port");
            profile.proto = json.getString("proto");
            JSONArray apps = json.getJSONArray("apps");
            for (int k = 0; k < apps.length(); k++) profile.j0.add(apps.getString(k));
            return profile;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
