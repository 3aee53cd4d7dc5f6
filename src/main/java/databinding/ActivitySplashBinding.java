/*
 * Holds the three splash views; noInternetLayout is the one PostedTask fades out.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/activity_splash.xml (no variables). */
public class ActivitySplashBinding extends LayoutBinding {
    public final View noInternetLayout;
    public final View errorLayout;
    public final TextView statusText;

    public ActivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Plain View types suffice for the animation and click listener SplashActivity applies to
        // these two.
        noInternetLayout = root.findViewById(R.id.noInternetLayout);
        errorLayout = root.findViewById(R.id.errorLayout);
        statusText = root.findViewById(R.id.statusText);
    }
}
