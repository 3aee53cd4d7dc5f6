/*
 * Routes a dialog's dismissal to its owner: the main activity is told its menu dialog closed,
 * while a LaunchVPN activity is finished. The constructor used fixes which one, and the cast in
 * onDismiss relies on that.
 */
package app.ui;

import android.content.DialogInterface;

import com.solvovel.vpn.MainActivity;

import de.blinkt.openvpn.LaunchVPN;

public final class DismissHandler implements DialogInterface.OnDismissListener {
   public final int kind;
   public final Object target;

   @Override
   public final void onDismiss(DialogInterface dialog) {
      switch (this.kind) {
         case 0:
            ((MainActivity)this.target).onMenuDialogDismissed();
            break;
         case 1:
            ((LaunchVPN)this.target).finish();
      }

   }

   public DismissHandler(MainActivity activity) {
      this.kind = 0;
      this.target = activity;
   }

   public DismissHandler(LaunchVPN activity) {
      this.kind = 1;
      this.target = activity;
   }
}
