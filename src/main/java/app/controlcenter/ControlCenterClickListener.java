/*
 * Handles two kinds of control-center clicks, chosen by the action code given at construction.
 * Action 0 shows the controls and fades the overlay out over 300 ms, then removes it through a
 * DismissRunnable. Any other code logs an event and starts MainActivity in a fresh task, with
 * WallpaperFm's class name as fragment_destination.
 */
package app.controlcenter;

import android.content.Intent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.zentelin.launcherios.ads.EventTracker;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.wallpaper.WallpaperFm;

public final class ControlCenterClickListener implements View.OnClickListener {
  public final int action;
  public final ControlCenterView owner;

  public ControlCenterClickListener(ControlCenterView controlCenterView, int i) {
    this.action = i;
    this.owner = controlCenterView;
  }

  @Override
  public final void onClick(View view) {
    ControlCenterView owner = this.owner;
    switch (this.action) {
      case 0: {
        owner.showControls();
        View panel = owner.overlayContainer;
        // Without an overlay, only the controls are shown; any null in the animator chain ends it
        // quietly.
        if (panel != null) {
          ViewPropertyAnimator animator = panel.animate();
          if (animator != null) {
            ViewPropertyAnimator faded = animator.alpha(0.0F);
            if (faded != null) {
              ViewPropertyAnimator timed = faded.setDuration(300L);
              if (timed != null) {
                ViewPropertyAnimator withEnd = timed.withEndAction(new DismissRunnable(owner, 1));
                if (withEnd != null) {
                  withEnd.start();
                }
              }
            }
          }
        }
        return;
      }
      default: {
        EventTracker.logEvent("lscControlCenter_Gallery_CLICK");
        Intent intent = new Intent(owner.getContext(), MainActivity.class);
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK clears the
        // existing task before MainActivity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("fragment_destination", WallpaperFm.class.getName());
        owner.getContext().startActivity(intent);
        return;
      }
    }
  }
}
