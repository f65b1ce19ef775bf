/*
 * Silent tile whose state drives a background transition and a MaskView icon; maskView and
 * transition must be assigned before setSilent runs, since it uses both without null checks.
 */
package controlcenter.tiles;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.TransitionDrawable;

import ios.launcher.launcherios.iphone.R;

public final class SilentTile extends ControlTile {
    public MaskView maskView;
    public TransitionDrawable transition;
    public boolean silent;

    public final void setSilent(boolean silent, boolean animate) {
        // The background flips only on a real change, but the mask is updated on every call.
        if (this.silent != silent) {
            this.silent = silent;
            if (silent) {
                TransitionDrawable transitionDrawable = this.transition;
                transitionDrawable.startTransition(100);
            } else {
                TransitionDrawable transitionDrawable2 = this.transition;
                transitionDrawable2.reverseTransition(100);
            }
        }
        MaskView maskView = this.maskView;
        maskView.silent = silent;
        // With animate, radius restarts at 0 and the mask's task runs on the main thread;
        // otherwise the on or off bitmap is decoded and drawn at once.
        if (animate) {
            maskView.animating = true;
            maskView.setRadius(0);
            maskView.handler.post(maskView.updateTask);
            return;
        }
        if (silent) {
            maskView.bitmap = BitmapFactory.decodeResource(maskView.getResources(), R.drawable.ic_silent_on);
        } else {
            maskView.bitmap = BitmapFactory.decodeResource(maskView.getResources(), R.drawable.ic_silent);
        }
        maskView.invalidate();
    }

    public SilentTile(Context context) {
        super(context);
    }
}
