/*
 * Item tile with a rounded background that can fade from translucent black to near-opaque white
 * through its TransitionDrawable.
 */
package controlcenter.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.zentelin.launcherios.utils.LauncherUtils;

public final class TransitionTile extends ItemControlTile {
    public final TransitionDrawable transition;

    public TransitionTile(Context context) {
        super(context);
        // Corner radius is 22% of screen width, computed in ints, so 1080 px gives 237.
        float radius = (float) ((LauncherUtils.getScreenWidth(getContext()) * 22) / 100);
        this.transition = new TransitionDrawable(new Drawable[]{LauncherUtils.createRoundedRectDrawable(radius, Color.parseColor("#70000000")), LauncherUtils.createRoundedRectDrawable(radius, Color.parseColor("#c3ffffff"))});
        setBackground(this.transition);
    }
}
