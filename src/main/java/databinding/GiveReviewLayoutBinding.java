/*
 * Inflated by RateDialog, which attaches a ServerClickListener to this button; the view is
 * resolved once by id.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/give_review_layout.xml (no variables). */
public class GiveReviewLayoutBinding extends LayoutBinding {
    public final Button button;

    public GiveReviewLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        button = root.findViewById(R.id.button);
    }
}
