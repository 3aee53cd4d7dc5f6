package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/toolbar_layout.xml (no variables). */
public class ToolbarLayoutBinding extends ViewDataBinding {
    public final ImageView actionButton;

    public ToolbarLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        actionButton = root.findViewById(R.id.actionButton);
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
