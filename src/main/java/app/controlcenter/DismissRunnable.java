/*
 * When run, removes the control center's overlay container from its owner;
 * ControlCenterClickListener uses it as the end action of the fade, and both action codes do the
 * same.
 */
package app.controlcenter;

public final class DismissRunnable implements Runnable {
  public final int action;
  public final ControlCenterView owner;

  public DismissRunnable(ControlCenterView controlCenterView, int i) {
    this.action = i;
    this.owner = controlCenterView;
  }

  @Override
  public final void run() {
    switch (this.action) {
      case 0:
        this.owner.removeView(this.owner.overlayContainer);
        return;
      default:
        this.owner.removeView(this.owner.overlayContainer);
        return;
    }
  }
}
