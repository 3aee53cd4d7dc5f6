/*
 * Implements ViewDataBinding's abstract hooks as no-ops, since these layouts have no variables or
 * observed fields; subclasses find their views only after this constructor returns.
 */
package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The common part of the hand-written bindings: a layout with views and no variables. */
public abstract class LayoutBinding extends ViewDataBinding {

    protected LayoutBinding(DataBindingComponent component, View root) {
        // Zero observable local fields.
        super(component, root, 0);
        // Clears the plain tag, then setRootTag attaches this binding to the root so it can be
        // found from the view.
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
