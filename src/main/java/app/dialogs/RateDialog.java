/*
 * Inflates the review layout without a parent, makes its root the dialog content, and hands the
 * button to a ServerClickListener that holds this dialog and the context.
 */
package app.dialogs;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.solvovel.vpn.R;

import app.ui.ServerClickListener;
import databinding.GiveReviewLayoutBinding;

/** The rating prompt; its button stores rate=true and closes it. */
public class RateDialog extends AppCompatDialog {
    public RateDialog(Context context) {
        super(context);
        GiveReviewLayoutBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.give_review_layout, null, false);
        setContentView(binding.getRoot());
        binding.button.setOnClickListener(new ServerClickListener(this, context));
    }
}
