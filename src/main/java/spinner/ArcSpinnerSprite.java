/*
 * An animated sprite whose arc start and end angles sweep over 1200 ms. Over the first half the
 * start swings to -180 while the end stays at 0; over the second half the end catches up to -180.
 * The sprite's bounds follow the drawable's bounds through a copied Rect.
 */
package spinner;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import animation.AnimatorBuilder;
import sprite.AnimatedSprite;
import sprite.SpriteProperties;

public final class ArcSpinnerSprite extends AnimatedSprite{
    public ArcSpinnerSprite(int shape){
        super(shape);
    }

    @Override
    public final void onBoundsChange(Rect bounds){
        Rect r = SpriteProperties.copyRect(bounds);
        setSpriteBounds(r.left, r.top, r.right, r.bottom);
    }

    @Override
    public final ValueAnimator createAnimator(){
        float[] fractions = {0f, .5f, 1f};
        AnimatorBuilder builder = new AnimatorBuilder(this);
        builder.setIntValues(fractions, SpriteProperties.ARC_START, new Integer[]{0, -180, -180});
        builder.setIntValues(fractions, SpriteProperties.ARC_END, new Integer[]{0, 0, -180});
        builder.duration = 1200;
        builder.setInterpolator(fractions);
        return builder.build();
    }
}
