/*
 * Builds a dialog from the menu_section layout through data binding. Its only button gets a
 * ClickHandler that is given this dialog, so the handler can act on the dialog that holds it.
 */
package dialogs;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.solvovel.vpn.MainActivity;
import com.solvovel.vpn.R;

import app.ui.ClickHandler;
import databinding.MenuSectionBinding;

/** The info menu; its button emits MainActivity.dialogSignal TRUE (the rating prompt) and closes. */
public class ConfirmDialog extends AppCompatDialog {
    public ConfirmDialog(MainActivity activity) {
        super(activity);
        // The layout is inflated with no parent and not attached, and setContentView on the next
        // line installs the binding's root.
        MenuSectionBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.menu_section, null, false);
        setContentView(binding.getRoot());
        binding.button.setOnClickListener(new ClickHandler(this));
    }
}
