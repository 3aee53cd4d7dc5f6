package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/activity_splash.xml (no variables). */
public class ActivitySplashBinding extends ViewDataBinding {
    public final View noInternetLayout;
    public final View errorLayout;
    public final TextView statusText;

    public ActivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        noInternetLayout = root.findViewById(R.id.noInternetLayout);
        errorLayout = root.findViewById(R.id.errorLayout);
        statusText = root.findViewById(R.id.statusText);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
