/*
 * Binds one server row with views found once, so a recycled row is reused without new lookups;
 * SelectionCallback toggles clickArea's selected state through it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/server_list_layout.xml (no variables). */
public class ServerListLayoutBinding extends LayoutBinding {
    /**
     * The selection highlight is set on this view, not on the row root.
     */
    public final View clickArea;
    public final ImageView flagImage;
    public final TextView countryName;
    public final TextView pingText;
    public final View serversView;

    public ServerListLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        clickArea = root.findViewById(R.id.clickArea);
        flagImage = root.findViewById(R.id.flagImage);
        countryName = root.findViewById(R.id.countryName);
        pingText = root.findViewById(R.id.pingText);
        serversView = root.findViewById(R.id.serversView);
    }
}
