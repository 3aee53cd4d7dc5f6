package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/flag_circle.xml (no variables). */
public class FlagCircleBinding extends ViewDataBinding {
    public final ImageView flagImage;

    public FlagCircleBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        flagImage = root.findViewById(R.id.flagImage);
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
