/*
 * Prepares and resets a rotation for the installing icon's overlay when kind is 2; for other kinds
 * both callbacks do nothing. Animation end is not overridden, so a turn that finishes normally
 * keeps its last angle.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.dragview.InstallingAppIconView;

/**
 * Listener of a turning overlay; kind selects the owner. Kind 2: the installing icon's overlay,
 * which turns about its centre (size / 2) and stands upright again when the turn is cancelled.
 */
public final class RotationListener extends AnimatorListenerAdapter {
    public final int size;
    public final int kind;
    public final Object target;

    public RotationListener(int size, int kind, Object target) {
        this.size = size;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 2) {
            InstallingAppIconView view = (InstallingAppIconView) target;
            // Float division keeps odd sizes exact: size 45 puts the pivot at 22.5, 22.5.
            view.installIcon.setPivotX(size / 2f);
            view.installIcon.setPivotY(size / 2f);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (kind == 2) {
            ((InstallingAppIconView) target).installIcon.setRotation(0f);
        }
    }
}
