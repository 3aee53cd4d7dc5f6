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

public class ServerViewHolder extends RecyclerView.ViewHolder {
    public final ServerListLayoutBinding binding;
    public final Context context;

    public ServerViewHolder(ServerListLayoutBinding binding, Context context) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
    }

    /**
     * A null country hides the row with INVISIBLE, so the row keeps its height.
     */
    public void bind(@Nullable CountryDto countryDto){
        if(countryDto == null){
            binding.getRoot().setVisibility(View.INVISIBLE);
            return;
        }
        binding.countryName.setText(countryDto.getCountry());
        binding.flagImage.setImageResource(MainActivity.getFlagResource(context, countryDto.getImage()));
        // Each bind subscribes one SelectionCallback for this country and one PingCallback per
        // server.
        ServerPingScheduler.pingState.subscribe(new SelectionCallback(this, countryDto));
        // A country without a server list hides the servers view.
        if(countryDto.getServers() != null){
            for(ServerDto dto : countryDto.getServers())
                dto.getMs().subscribe(new PingCallback(this));
        }
        else
            binding.serversView.setVisibility(View.GONE);
        binding.clickArea.setOnClickListener(new ServerClickListener(this, countryDto));
    }
}
