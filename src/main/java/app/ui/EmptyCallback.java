package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyCallback implements OnInitializationCompleteListener {
   /**
    * Shared no-op for callers that must pass an OnInitializationCompleteListener.
    */
   public static final EmptyCallback INSTANCE = new EmptyCallback();

   @Override
   public final void onInitializationComplete(InitializationStatus result) {
      // Intentionally does nothing
   }
}
