/*
 * A ring sprite that starts at scale 0 and runs a 1000 ms cycle. By 0.7 of the cycle it grows to
 * full size while alpha falls from 255 to 178; it then holds that size while alpha drops to 0. A
 * cubic path interpolator, wrapped with the same keyframe fractions, eases the timing.
 */
package spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.PathInterpolator;

import animation.AnimatorBuilder;
import interpolation.KeyframeInterpolator;
import sprite.SpinnerSprite;
import sprite.SpriteProperties;

public final class RingSpinnerSprite extends SpinnerSprite{
    public RingSpinnerSprite(){
        setScale(0);
    }

    @Override
    public final ValueAnimator createAnimator(){
        float[] fractions = {0f, .7f, 1f};
        AnimatorBuilder builder = new AnimatorBuilder(this);
        builder.setFloatValues(fractions, SpriteProperties.SCALE, new Float[]{0f, 1f, 1f});
        builder.setIntValues(fractions, SpriteProperties.ALPHA, new Integer[]{255, 178, 0});
        builder.duration = 1000;
        KeyframeInterpolator interpolator = new KeyframeInterpolator(new PathInterpolator(.21f, .53f, .56f, .8f), new float[0]);
        interpolator.fractions = fractions;
        builder.interpolator = interpolator;
        return builder.build();
    }

    @Override
    public final void draw(Canvas canvas, Paint paint){
        // Draws nothing until bounds are set.
        if (bounds != null) {
            paint.setStyle(Paint.Style.STROKE);

            // The stroke width is the radius divided by 12 in integer division: a 120x96 bound
            // gives radius 48 and stroke 4. Bounds with a short side under 24 px give stroke 0,
            // which Android draws as a hairline. The stroke is centred on the circle, so half of
            // it lies outside the radius.
            int radius = Math.min(bounds.width(), bounds.height()) / 2;
            paint.setStrokeWidth(radius / 12);

            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
        }
    }
}
