/*
 * Binds no views itself; it only gives the layout root the shared binding setup and tag.
 */
package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Hand-written binding for res/layout/native_ad_layout.xml (no variables). */
public class NativeAdLayoutBinding extends LayoutBinding {
    public NativeAdLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
