/*
 * Row holder for one country in the server list. bind fills the name and flag from the country DTO
 * and subscribes to the selected country id and to each server's ping value. It also installs the
 * click listener. All subscriptions go into one CompositeDisposable that is kept for the row's
 * lifetime.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.vpn.MainActivity;

import databinding.ServerListLayoutBinding;
import app.model.CountryDto;
import app.model.ServerDto;
import app.ping.PingCallback;
import app.selection.SelectionCallback;
import app.subjects.CompositeDisposable;

public class ServerViewHolder extends RecyclerView.ViewHolder {
    public final ServerListLayoutBinding binding;
    public final Context context;
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    public ServerViewHolder(ServerListLayoutBinding binding, Context context) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
    }

    /**
     * A null country hides the row with INVISIBLE, so the row keeps its height. A rebind first ends
     * the subscriptions of the row's earlier country.
     */
    public void bind(@Nullable CountryDto countryDto){
        subscriptions.dispose();
        if(countryDto == null){
            binding.getRoot().setVisibility(View.INVISIBLE);
            return;
        }
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.countryName.setText(countryDto.getCountry());
        binding.flagImage.setImageResource(MainActivity.getFlagResource(context, countryDto.getImage()));
        subscriptions.add(ServerPingScheduler.selectedCountryId.subscribe(new SelectionCallback(this, countryDto)));
        // A null server list hides serversView with GONE, so only that area collapses, unlike the
        // INVISIBLE used for a null country.
        if(countryDto.getServers() != null){
            binding.serversView.setVisibility(View.VISIBLE);
            for(ServerDto dto : countryDto.getServers())
                subscriptions.add(dto.getMs().subscribe(new PingCallback(this)));
        }
        else
            binding.serversView.setVisibility(View.GONE);
        binding.clickArea.setOnClickListener(new ServerClickListener(this, countryDto));
    }
}
