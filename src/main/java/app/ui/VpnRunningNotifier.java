package app.ui;

import android.widget.Toast;

import app.functions.ValueCallback;

public final class VpnRunningNotifier implements ValueCallback {
    public static final VpnRunningNotifier INSTANCE = new VpnRunningNotifier();

    @Override
    public final void onResult(Object value) {
        // elapsed must be a non-null Long. For example, 14,400,500 ms leaves 500 and notifies,
        // while 14,401,000 ms leaves 1000 and does not.
        Long elapsed = (Long) value;
        // Reminds the user once every four hours
        if (elapsed % 14400000L < 1000 /*Approx one second*/){
            Toast.makeText(AppUtils.context, "Your VPN Connection is still running", Toast.LENGTH_SHORT).show();
            AppUtils.showNotification("VPN Running", "Your VPN Connection is still running");
        }
    }
}
