/*
 * Draws a widget whose icon sits on top of a BackgroundWidgetView. setApps moves the card's icon
 * into that background view, gives it the item size and adds the background to the content
 * container. The drag image stacks the background drawable under the icon drawable. Edit mode
 * starts or stops the background's animation.
 */
package app.dragview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.data.model.BaseItem;

import app.background.BackgroundWidgetView;

public final class LayeredWidgetView extends ContentWidgetView {
    public final BackgroundWidgetView backgroundView;

    public LayeredWidgetView(Context context) {
        super(context);
        backgroundView = new BackgroundWidgetView(context);
    }

    @Override
    public Drawable getDrawableIm() {
        Drawable drawable = this.icon.getDrawable();
        Drawable backgroungDrawable = this.backgroundView.getBgDrawable();
        // If either drawable is missing, the superclass image is used. Otherwise the background is
        // the first layer, so it is drawn below the icon.
        return (drawable == null || backgroungDrawable == null) ? super.getDrawableIm() : new LayerDrawable(new Drawable[]{backgroungDrawable, drawable});
    }

    @Override
    public final void setEditMode(boolean mode) {
        this.dragging = mode;
        BackgroundWidgetView backgroungView = this.backgroundView;
        // With no animation, edit mode only updates the dragging flag. The animation starts only
        // if it is not running and stops only if it is running, so repeating the same mode changes
        // nothing.
        if (backgroungView.animation != null) {
            if (mode) {
                if (!backgroungView.animation.isRunning()) {
                    backgroungView.animation.start();
                }
            } else if (backgroungView.animation.isRunning()) {
                backgroungView.animation.stop();
            }
        }
    }

    @Override
    public final void dragOut() {
        // The background drawable sits on the icon only while super.dragOut runs and is then
        // cleared to transparent. The superclass's drag-out work therefore sees the icon with the
        // background behind it.
        this.icon.setBackground(this.backgroundView.getBgDrawable());
        super.dragOut();
        this.icon.setBackgroundColor(0);
    }

    @Override
    public final void onLayoutReady() {
        this.backgroundView.refresh();
        updatePlaceholder();
    }

    @Override
    public void setApps(BaseItem obj) {
        super.setApps(obj);
        int size = obj.getSizeView();
        // icon is moved into the background view. addView throws if it already has a parent.
        this.backgroundView.imageView = this.icon;
        this.backgroundView.size = size;
        this.backgroundView.addView(this.icon, new RelativeLayout.LayoutParams(-1, -1));
        // The refresh runs only after imageView and size have been set on the background view.
        this.backgroundView.refresh();
        this.contentContainer.addView(this.backgroundView, -1, -1);
    }
}
