/*
 * RecyclerView adapter that reads the shared ServerPingScheduler.dtoList directly and keeps no
 * copy. Rows past the end of that list are bound with null, which ServerViewHolder shows as an
 * invisible placeholder.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.vpn.R;

import databinding.ServerListLayoutBinding;

public class ServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    public ServerListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return Math.max(ServerPingScheduler.dtoList.size(), 10); // Always shows at least 10 rows
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ServerListLayoutBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.server_list_layout, parent, false);
        // Each holder gets this context, and ServerClickListener casts it to MainActivity, so the
        // adapter must be built with that activity.
        return new ServerViewHolder(binding, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerViewHolder serverViewHolder = (ServerViewHolder) holder;
        // For example, with 4 countries, positions 0 to 3 get data and positions 4 to 9 get null.
        if(ServerPingScheduler.dtoList.size() > position)
            serverViewHolder.bind(ServerPingScheduler.dtoList.get(position));
        else
            serverViewHolder.bind(null);
    }
}
