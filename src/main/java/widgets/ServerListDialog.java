/*
 * A plain Dialog that fills the screen and shows the server list in a RecyclerView. The activity
 * is passed both to the layout manager and to ServerListAdapter. The binding is kept public so
 * callers can reach its views after the dialog is built.
 */
package widgets;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvovel.vpn.MainActivity;
import com.solvovel.vpn.R;

import app.ui.ServerListAdapter;
import databinding.ActivityServerListBinding;

/** The server list; rows get the activity itself as context (they cast it to MainActivity). */
public class ServerListDialog extends Dialog {
    public final ActivityServerListBinding binding;

    public ServerListDialog(MainActivity activity) {
        super(activity);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_server_list, null, false);
        setContentView(binding.getRoot());
        // Without this, a Dialog window wraps its content. This stretches it to the full width and
        // height of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A RecyclerView lays out no rows until it has a layout manager. LinearLayoutManager gives
        // a single vertical list.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(new ServerListAdapter(activity));
    }
}
