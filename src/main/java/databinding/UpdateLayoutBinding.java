/*
 * Read by UpdateDialog, which fills version and description from an UpdateDto and makes button
 * dismiss the dialog.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/update_layout.xml (no variables). */
public class UpdateLayoutBinding extends LayoutBinding {
    public final TextView version;
    public final TextView description;
    public final Button button;

    public UpdateLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        // All three are found once here, so UpdateDialog can set text right after inflating.
        version = root.findViewById(R.id.version);
        description = root.findViewById(R.id.description);
        button = root.findViewById(R.id.button);
    }
}
