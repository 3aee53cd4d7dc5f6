/*
 * Click listener with two modes fixed by the constructor. Kind 0 handles a country row, and kind 1
 * handles a click wired to a RateDialog. target and payload are stored as Object and cast back in
 * onClick according to kind. For a country, it sets ServerPingScheduler.selectedServer, sets
 * isConnecting and emits the country id. It then either forwards the click to the holder's
 * context, cast to MainActivity, or requests a disconnect.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.solvovel.vpn.MainActivity;

import app.dialogs.RateDialog;
import app.model.CountryDto;
import de.blinkt.openvpn.core.App;

import java.util.concurrent.ThreadLocalRandom;

public final class ServerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ServerClickListener(ServerViewHolder holder, CountryDto dto) {
        this.kind = 0;
        this.target = holder;
        this.payload = dto;
    }

    public ServerClickListener(RateDialog dialog, Context context) {
        this.kind = 1;
        this.target = dialog;
        this.payload = context;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            ServerViewHolder holder = (ServerViewHolder) target;
            CountryDto country = (CountryDto) payload;
            // An id of -1, or a country without servers, clears the selected server instead of
            // picking one.
            if (country.getId() == -1 || country.getServers() == null || country.getServers().isEmpty()) {
                ServerPingScheduler.selectedServer = null;
            } else {
                int serverIndex = 0;
                try {
                    // The upper bound of nextInt is exclusive, so a list of 3 servers yields index
                    // 0, 1 or 2. The size check and the catch both fall back to index 0.
                    serverIndex = ThreadLocalRandom.current().nextInt(0, country.getServers().size());
                    if (country.getServers().size() <= serverIndex)
                        serverIndex = 0;
                } catch (Exception ignored) {
                }
                ServerPingScheduler.selectedServer = country.getServers().get(serverIndex);
            }

            // isConnecting is set before the branch below, so it is true whether the click is
            // forwarded or a disconnect is requested.
            MainActivity.isConnecting = true;
            ServerPingScheduler.selectedCountryId.emit(country.getId());
            // Unless App.lastState is 2, the click is forwarded to the activity. Otherwise true is
            // emitted on App.disconnectRequests.
            if (App.lastState != 2) {
                ((MainActivity) holder.context).onClick(null);
            } else {
                App.disconnectRequests.emit(true);
            }
        } else {
            RateDialog dialog = (RateDialog) target;
            Context context = (Context) payload;
            // Records rate=true in daily_usage before dismissing, and apply writes it
            // asynchronously.
            context.getSharedPreferences("daily_usage", Context.MODE_PRIVATE).edit().putBoolean("rate", true).apply();
            dialog.dismiss();
        }
    }
}
