package databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solvovel.vpn.R;

/** Hand-written binding for res/layout/menu_section.xml (no variables). */
public class MenuSectionBinding extends ViewDataBinding {
    public final Button button;

    public MenuSectionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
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
