/*
 * Wraps the included toolbar; ActivityMainBinding creates it as header and registers it as a
 * contained binding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/toolbar_layout.xml (no variables). */
public class ToolbarLayoutBinding extends LayoutBinding {
    public final ImageView actionButton;

    public ToolbarLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        actionButton = root.findViewById(R.id.actionButton);
    }
}
