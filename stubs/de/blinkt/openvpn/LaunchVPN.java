// Stands in for the OpenVPN engine's launcher activity (de.blinkt.openvpn.LaunchVPN): asks for the VPN
// permission, starts OpenVPNService for the profile named by its extra and finishes.
package de.blinkt.openvpn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import com.solvovel.vpn.R;

import app.ui.DismissHandler;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

public class LaunchVPN extends Activity {
    static final int PREPARE = 70;
    String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuid = getIntent().getStringExtra("de.blinkt.openvpn.shortcutProfileUUID");
        if (uuid == null || ProfileManager.get(this, uuid) == null) {
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.profile_not_found).create();
            dialog.setOnDismissListener(new DismissHandler(this));
            dialog.show();
            return;
        }
        Intent prepare = VpnService.prepare(this);
        if (prepare == null) onActivityResult(PREPARE, RESULT_OK, null);
        else startActivityForResult(prepare, PREPARE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PREPARE) return;
        if (resultCode == RESULT_OK) {
            startService(new Intent(this, OpenVPNService.class).putExtra(OpenVPNService.EXTRA_UUID, uuid));
        } else {
            VpnStatus.updateState("NOPROCESS", "VPN permission denied", ConnectionStatus.LEVEL_NOTCONNECTED);
        }
        finish();
    }
}
