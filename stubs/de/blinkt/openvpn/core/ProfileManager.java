// Stands in for the OpenVPN engine's profile manager (de.blinkt.openvpn.core.ProfileManager): profiles by UUID, kept in the
// SharedPreferences file "VPNList" (the list of UUIDs and each profile as JSON).
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import de.blinkt.openvpn.VpnProfile;

/**
 * Profiles are read from the preferences once per process into the profiles map, which get,
 * getProfileByName, saveProfile and removeProfile then use. A stored entry whose JSON lacks host,
 * port, proto or apps, or whose UUID cannot be parsed, is dropped without notice.
 */
public class ProfileManager {
    static ProfileManager instance;
    /** profiles by UUID string */
    public final HashMap<String, VpnProfile> profiles = new HashMap<>();

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("VPNList", Context.MODE_PRIVATE);
    }

    /** The store, loaded from the preferences on first use. */
    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
            SharedPreferences prefs = prefs(context);
            for (String uuid : prefs.getStringSet("uuids", new HashSet<>())) {
                VpnProfile profile = read(uuid, prefs.getString("p-" + uuid, null));
                if (profile != null) instance.profiles.put(uuid, profile);
            }
        }
        return instance;
    }

    /** The profile with this UUID, or null. */
    public static VpnProfile get(Context context, String uuid) {
        return getInstance(context).profiles.get(uuid);
    }

    /** The first profile with this name, or null. */
    public VpnProfile getProfileByName(String name) {
        for (VpnProfile profile : profiles.values())
            if (name.equals(profile.name)) return profile;
        return null;
    }

    /** Removes a profile from the store and the preferences. */
    public void removeProfile(Context context, VpnProfile profile) {
        if (profile == null) return;
        String uuid = profile.getUUID().toString();
        profiles.remove(uuid);
        prefs(context).edit().remove("p-" + uuid).apply();
        saveProfileList(context);
    }

    /** Writes the list of UUIDs. */
    public void saveProfileList(Context context) {
        prefs(context).edit().putStringSet("uuids", new HashSet<>(profiles.keySet())).apply();
    }

    /** Saves a profile: add puts it in the store too; a temporary one is not written. */
    public static void saveProfile(Context context, VpnProfile profile, boolean add, boolean temporary) {
        ProfileManager store = getInstance(context);
        String uuid = profile.getUUID().toString();
        if (add) store.profiles.put(uuid, profile);
        if (temporary) return;
        try {
            JSONObject json = new JSONObject().put("name", profile.name).put("host", profile.host)
                    .put("port", profile.port).put("proto", profile.proto).put("apps", new JSONArray(profile.blockedApps));
            prefs(context).edit().putString("p-" + uuid, json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (add) store.saveProfileList(context);
    }

    static VpnProfile read(String uuid, String text) {
        if (text == null) return null;
        try {
            JSONObject json = new JSONObject(text);
            VpnProfile profile = new VpnProfile(UUID.fromString(uuid));
            profile.name = json.optString("name", null);
            profile.host = json.getString("host");
            profile.port = json.getInt("port");
            profile.proto = json.getString("proto");
            JSONArray apps = json.getJSONArray("apps");
            for (int k = 0; k < apps.length(); k++) profile.blockedApps.add(apps.getString(k));
            return profile;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
