/*
 * Writes the config text to prefs first, then starts the VPN, both on whichever thread delivers
 * the FileDto.
 */
package callbacks;

import android.content.SharedPreferences;

import com.solvovel.vpn.MainActivity;

import app.functions.ValueCallback;
import app.model.FileDto;

/** Caches a fetched server config under "key-<file>" and starts the VPN with it. */
public final class ConfigCallback implements ValueCallback {
    public final MainActivity activity;
    public final SharedPreferences prefs;

    public ConfigCallback(MainActivity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void onResult(Object value) {
        FileDto file = (FileDto) value;
        String text = file.getFile();
        // The key comes from the id, so id 7 is stored under key-7; apply commits asynchronously,
        // but the in-memory prefs update at once.
        prefs.edit().putString("key-" + file.getId(), text).apply();
        activity.startVpnWithConfig(text);
    }
}
