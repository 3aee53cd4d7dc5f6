/*
 * Dispatches a view click to one of three receivers, fixed by the constructor used: the main
 * activity's click handler, a confirm dialog that emits TRUE on MainActivity.dialogSignal and then
 * closes, or a dialog that only closes.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.solvovel.vpn.MainActivity;

import dialogs.ConfirmDialog;
import dialogs.MenuDialog;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ClickHandler(MainActivity activity) {
      this.kind = 0;
      this.target = activity;
   }

   public ClickHandler(ConfirmDialog dialog) {
      this.kind = 1;
      this.target = dialog;
   }

   public ClickHandler(MenuDialog dialog) {
      this.kind = 2;
      this.target = dialog;
   }

   @Override
   public final void onClick(View view) {
      // kind is set only by the constructors, so each cast below matches the stored target; kind 2
      // and any other value just dismiss.
      switch (this.kind) {
         case 0:
            ((MainActivity)this.target).handleClick();
            break;
         case 1:
            Objects.requireNonNull(this.target);
            MainActivity.dialogSignal.emit(Boolean.TRUE);
            ((Dialog)this.target).dismiss();
            break;
         default:
            ((Dialog)this.target).dismiss();
      }

   }
}
