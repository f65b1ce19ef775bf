/*
 * Holds a GestureCropImageView for a WidgetRenderUtils subclass and adds no behaviour of its own.
 */
package app.imagecrop;

import com.yalantis.ucrop.view.GestureCropImageView;

import v7.WidgetRenderUtils;

public final class CropGestureListener extends WidgetRenderUtils {
    public final GestureCropImageView view;

    public CropGestureListener(GestureCropImageView view) {
        this.view = view;
    }
}
