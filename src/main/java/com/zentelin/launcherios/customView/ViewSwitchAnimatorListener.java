package com.zentelin.launcherios.customView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Passes the switch's current state to statusCallback once the on-background fade ends.
 */
public final class ViewSwitchAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final ViewSwitch this_viewSwithc;

    public ViewSwitchAnimatorListener(ViewSwitch viewSwitch, int i) {
        this.type = i;
        this.this_viewSwithc = viewSwitch;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Both types behave the same. ViewSwitch uses 0 after switching on and 1 after switching
        // off.
        switch (this.type) {
            case 0:
                super.onAnimationEnd(animator);
                if (this.this_viewSwithc.statusCallback != null) {
                    // checked is read when the animation ends, so a fast second click reports the
                    // latest state.
                    this.this_viewSwithc.statusCallback.onStatusChanged(this.this_viewSwithc.checked);
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                if (this.this_viewSwithc.statusCallback != null) {
                    this.this_viewSwithc.statusCallback.onStatusChanged(this.this_viewSwithc.checked);
                    return;
                }
                return;
        }
    }
}
