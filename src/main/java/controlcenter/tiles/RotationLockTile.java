/*
 * Rotation-lock tile that stacks a rotating outer image over the base lock image and fades its
 * rounded background between dark and light. toggle writes the system auto-rotate setting once
 * write access is granted, then calls setState, which swaps both images, runs the background
 * transition and can play a short swing or a full turn of the outer image.
 */
package controlcenter.tiles;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class RotationLockTile extends ControlTile {
    public final AnimatorSet offAnimatorSet;
    public final AnimatorSet onAnimatorSet;
    public final ImageView rotateImage;
    public final TransitionDrawable transition;
    public boolean enabled;

    public RotationLockTile(Context context) {
        super(context);
        this.rotateImage = new ImageView(context);
        // Outer image padding is 3.4% of screen width, between the base tile's 4.4% and the app
        // icons' 2.4%.
        int padding = (int) ((LauncherUtils.getScreenWidth(context) * 3.4f) / 100);
        this.rotateImage.setPadding(padding, padding, padding, padding);
        addView(this.rotateImage, -1, -1);
        getImage().setImageResource(R.drawable.ic_lock_rotate_off);
        this.rotateImage.setImageResource(R.drawable.ic_lock_rotate_out_off);
        // On animation: rotate to 20 degrees in 400 ms, then repeat once in reverse (mode 2), so
        // it swings out and back over about 800 ms.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.ROTATION, 0.0f, 20.0f);
        ObjectAnimator on1 = ObjectAnimator.ofPropertyValuesHolder(this.rotateImage, pvhX);
        on1.setDuration(400L);
        on1.setRepeatCount(1);
        on1.setRepeatMode(2);
        on1.setInterpolator(new DecelerateInterpolator());
        this.onAnimatorSet = new AnimatorSet();
        this.onAnimatorSet.play(on1);
        // Off animation: one full 360-degree turn in 500 ms.
        PropertyValuesHolder pvhX2 = PropertyValuesHolder.ofFloat(View.ROTATION, 0.0f, 360.0f);
        ObjectAnimator off1 = ObjectAnimator.ofPropertyValuesHolder(this.rotateImage, pvhX2);
        off1.setDuration(500L);
        off1.setInterpolator(new DecelerateInterpolator());
        this.offAnimatorSet = new AnimatorSet();
        this.offAnimatorSet.play(off1);
        // Integer division runs before the cast, so a 1080 px width gives 237, not 237.6.
        float radius = (float) ((LauncherUtils.getScreenWidth(getContext()) * 22) / 100);
        // Layer 0 is the off look, a translucent black; layer 1, shown when enabled, is a mostly
        // opaque white.
        this.transition = new TransitionDrawable(new Drawable[]{LauncherUtils.createRoundedRectDrawable(radius, Color.parseColor("#70000000")), LauncherUtils.createRoundedRectDrawable(radius, Color.parseColor("#c3ffffff"))});
        setBackground(this.transition);
    }

    @Override
    public final void toggle() {
        // Nothing changes unless this call returns true, so the tile and the setting stay in step.
        if (kotlin.reflect.full.a.Companion.requestWriteSettings(getContext())) {
            // Lock on means auto-rotation off, so the current state is the new setting value
            boolean v = this.enabled;
            Settings.System.putInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, v ? 1 : 0);
            setState(!v, true);
        }
    }

    public final void setState(boolean enabled, boolean animate) {
        // Setting the same state does nothing, so repeated calls do not restart animations or run
        // the transition twice.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            ImageView rotateImage = this.rotateImage;
            TransitionDrawable transition = this.transition;
            AnimatorSet onAnimatorSet = this.onAnimatorSet;
            AnimatorSet offAnimatorSet = this.offAnimatorSet;
            if (!enabled) {
                // Without animate, only the images and background change; the outer image keeps
                // whatever rotation it has.
                transition.reverseTransition(300);
                getImage().setImageResource(R.drawable.ic_lock_rotate_off);
                rotateImage.setImageResource(R.drawable.ic_lock_rotate_out_off);
                if (animate) {
                    // The running opposite animation is cancelled first so the two never fight
                    // over the rotation.
                    if (onAnimatorSet.isRunning()) {
                        onAnimatorSet.cancel();
                    }
                    offAnimatorSet.start();
                    return;
                }
                return;
            }
            transition.startTransition(300);
            getImage().setImageResource(R.drawable.ic_lock_rotate_on);
            rotateImage.setImageResource(R.drawable.ic_lock_rotate_out_on);
            if (animate) {
                if (offAnimatorSet.isRunning()) {
                    offAnimatorSet.cancel();
                }
                onAnimatorSet.start();
            }
        }
    }
}
