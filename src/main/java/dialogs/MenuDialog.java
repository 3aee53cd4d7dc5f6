/*
 * Builds a dialog from the disconnect_layout layout. Its button gets a ClickHandler for this
 * dialog, and the caller's DismissHandler is set as its dismiss listener, so closing the dialog is
 * what triggers the handler's work.
 */
package dialogs;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.solvovel.vpn.MainActivity;
import com.solvovel.vpn.R;

import app.ui.ClickHandler;
import app.ui.DismissHandler;
import databinding.DisconnectLayoutBinding;

/** Asks to disconnect; its button closes it and the dismiss handler disconnects. */
public class MenuDialog extends AppCompatDialog {
    public MenuDialog(MainActivity activity, DismissHandler handler) {
        super(activity);
        DisconnectLayoutBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.disconnect_layout, null, false);
        setContentView(binding.getRoot());
        binding.button.setOnClickListener(new ClickHandler(this));
        // Android calls the dismiss listener on every dismissal, whether it comes from the button,
        // back or an outside tap, so each of these reaches the handler.
        setOnDismissListener(handler);
    }
}
