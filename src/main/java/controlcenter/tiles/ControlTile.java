/*
 * Base control tile holding one full-size ImageView with padding tied to screen width; subclasses
 * set its content and may re-pad it.
 */
package controlcenter.tiles;

import android.content.Context;
import android.widget.ImageView;

import com.zentelin.launcherios.utils.LauncherUtils;

import app.util.callback.BaseControl;

public abstract class ControlTile extends BaseControl {
    public final ImageView image;

    public final ImageView getImage() {
        return this.image;
    }

    public ControlTile(Context context) {
        super(context);
        // Padding is 4.4% of screen width, truncated, so 1080 px gives 47.
        int padding = (int) ((LauncherUtils.getScreenWidth(context) * 4.4f) / 100);
        this.image = new ImageView(context);
        this.image.setPadding(padding, padding, padding, padding);
        addView(this.image, -1, -1);
    }
}
