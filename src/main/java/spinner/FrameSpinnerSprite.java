/*
 * A sprite that turns a full circle backwards over 1800 ms. Its horizontal and vertical scales
 * open and close in turn, and its overall scale dips to half at the quarter and three-quarter
 * marks. The keyframe at 0.51 moves the rotation from -179 to -180 within one percent of the
 * cycle, so the half turn lands exactly at -180. A startFrame of zero or more is passed to the
 * builder as given.
 */
package spinner;

import android.animation.ValueAnimator;
import android.util.Log;

import animation.AnimatorBuilder;
import sprite.AnimatedSprite;
import sprite.SpriteProperties;

public final class FrameSpinnerSprite extends AnimatedSprite{
    public final int startFrame;

    public FrameSpinnerSprite(int startFrame){
        super(1);
        this.startFrame = startFrame;
    }

    @Override
    public final ValueAnimator createAnimator(){
        float[] fractions = {0f, .25f, .5f, .51f, .75f, 1f};
        AnimatorBuilder builder = new AnimatorBuilder(this);
        builder.setIntValues(fractions, SpriteProperties.ROTATION, new Integer[]{0, -90, -179, -180, -270, -360});
        builder.setFloatValues(fractions, SpriteProperties.SCALE_X, new Float[]{0f, .75f, .75f, .75f, 0f, 0f});
        builder.setFloatValues(fractions, SpriteProperties.SCALE_Y, new Float[]{0f, 0f, .75f, .75f, .75f, 0f});
        builder.setFloatValues(fractions, SpriteProperties.SCALE, new Float[]{1f, .5f, 1f, 1f, .5f, 1f});
        builder.duration = 1800;
        builder.setInterpolator(fractions);
        // a negative start frame falls back to frame 0
        int frame = 0;
        if (startFrame < 0) {
            Log.w("SpriteAnimatorBuilder", "startFrame should always be non-negative");
        } else {
            frame = startFrame;
        }
        builder.startFrame = frame;
        return builder.build();
    }
}
