/*
 * Wraps the included flag layout; ActivityMainBinding builds it on the include's root and reads
 * flagImage through it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/flag_circle.xml (no variables). */
public class FlagCircleBinding extends LayoutBinding {
    public final ImageView flagImage;

    public FlagCircleBinding(DataBindingComponent component, View root) {
        super(component, root);
        flagImage = root.findViewById(R.id.flagImage);
    }
}
