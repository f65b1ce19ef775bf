/*
 * Runnable that clears the active flag of the BaseControl it was given; the stored mode is read,
 * but both switch branches set active to false.
 */
package app.util.callback;

public final class ResetFlagRunnable implements Runnable {
   private final int mode;
   private final BaseControl target;

   public ResetFlagRunnable(BaseControl target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      BaseControl target = this.target;
      switch (mode) {
         case 0:
            target.active = false;
            return;
         default:
            target.active = false;
            return;
      }
   }
}
