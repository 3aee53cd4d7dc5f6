/*
 * Fills the update layout from an UpdateDto: version and description text go straight into the two
 * TextViews, and the button only dismisses, leaving any follow-up to whoever listens for
 * dismissal.
 */
package app.dialogs;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.solvovel.vpn.R;
import com.solvovel.vpn.SplashActivity;

import app.model.UpdateDto;
import databinding.UpdateLayoutBinding;

/** Shows the new version; its button closes it, and the dismiss listener starts the update. */
public class UpdateDialog extends AppCompatDialog {
    public UpdateDialog(SplashActivity activity, UpdateDto update) {
        super(activity);
        UpdateLayoutBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.update_layout, null, false);
        setContentView(binding.getRoot());
        // Both values are set as given; a null text shows as empty.
        binding.version.setText(update.getVersion());
        binding.description.setText(update.getDescription());
        binding.button.setOnClickListener(view -> dismiss());
    }
}
