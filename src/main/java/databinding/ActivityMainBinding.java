/*
 * Resolves every view once at construction, so callers read fields instead of searching the tree.
 * The two included layouts get bindings of their own, built on the include roots and registered
 * through setContainedBinding.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.airbnb.lottie.LottieAnimationView;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/activity_main.xml (no variables; includes are bindings of their own). */
public class ActivityMainBinding extends LayoutBinding {
    /**
     * Typed as LottieAnimationView, so callers can drive the animation without casting.
     */
    public final LottieAnimationView animationView;
    public final TextView stateText;
    public final TextView statusText;
    public final TextView infoText;
    public final TextView timerText;
    public final View connectedPanel;
    public final ProgressBar connectingProgress;
    public final View infoButton;
    public final View serverSelector;
    public final TextView countryText;
    public final TextView cityText;
    public final TextView ipText;
    public final TextView ispText;
    public final ToolbarLayoutBinding header;
    public final FlagCircleBinding flagLayout;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null for an id absent from the layout; nothing here checks, so a
        // missing view surfaces at first use.
        animationView = root.findViewById(R.id.animationView);
        stateText = root.findViewById(R.id.stateText);
        statusText = root.findViewById(R.id.statusText);
        infoText = root.findViewById(R.id.infoText);
        timerText = root.findViewById(R.id.timerText);
        connectedPanel = root.findViewById(R.id.connectedPanel);
        connectingProgress = root.findViewById(R.id.connectingProgress);
        infoButton = root.findViewById(R.id.infoButton);
        serverSelector = root.findViewById(R.id.serverSelector);
        countryText = root.findViewById(R.id.countryText);
        cityText = root.findViewById(R.id.cityText);
        ipText = root.findViewById(R.id.ipText);
        ispText = root.findViewById(R.id.ispText);
        // The include's root is looked up by its id and wrapped before registration; a missing
        // include fails inside the child constructor.
        header = new ToolbarLayoutBinding(component, root.findViewById(R.id.header));
        setContainedBinding(header);
        flagLayout = new FlagCircleBinding(component, root.findViewById(R.id.flagLayout));
        setContainedBinding(flagLayout);
    }
}
