package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/update_layout.xml (no variables). */
public class UpdateLayoutBinding extends ViewDataBinding {
    public final TextView version;
    public final TextView description;
    public final Button button;

    public UpdateLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        version = root.findViewById(R.id.version);
        description = root.findViewById(R.id.description);
        button = root.findViewById(R.id.button);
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
