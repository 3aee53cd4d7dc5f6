/*
 * Binds the server list screen, exposing only its RecyclerView, found once by id at construction.
 */
package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/activity_server_list.xml (no variables). */
public class ActivityServerListBinding extends LayoutBinding {
    public final RecyclerView recyclerView;

    public ActivityServerListBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Null when the layout lacks that id.
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
