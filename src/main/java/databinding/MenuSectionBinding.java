/*
 * Binds one menu section's button, resolved once by id at construction; a missing id leaves the
 * field null.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/menu_section.xml (no variables). */
public class MenuSectionBinding extends LayoutBinding {
    public final Button button;

    public MenuSectionBinding(DataBindingComponent component, View root) {
        super(component, root);
        button = root.findViewById(R.id.button);
    }
}
