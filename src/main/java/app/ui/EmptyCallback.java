package app.ui;

public final class EmptyCallback implements k5.c_2 {
   /**
    * Shared no-op for callers that must pass a k5.c_2.
    */
   public static final EmptyCallback INSTANCE = new EmptyCallback();

   @Override
   public final void a(k5.b_2 result) {
      // Intentionally does nothing
   }
}
