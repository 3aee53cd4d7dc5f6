/*
 * Binds the disconnect layout's one button, looked up once by id; the layout contributes no
 * variables to bind.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/disconnect_layout.xml (no variables). */
public class DisconnectLayoutBinding extends LayoutBinding {
    public final Button button;

    public DisconnectLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        button = root.findViewById(R.id.button);
    }
}
