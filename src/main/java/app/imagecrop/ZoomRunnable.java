/*
 * Animates a zoom over a fixed 200 ms by reposting itself to the view on each frame. Each frame
 * sets the scale from startScale toward startScale + scaleDelta around a fixed focus point. On the
 * last frame it asks the view to wrap the image back inside the crop bounds. The view is held
 * weakly, so a collected view ends the animation silently.
 */
package app.imagecrop;

import com.yalantis.ucrop.view.GestureCropImageView;

import util.ClassLoaders;

import java.lang.ref.WeakReference;

public final class ZoomRunnable implements Runnable {
    public final long duration;
    public final float focusX;
    public final float focusY;
    public final float scaleDelta;
    public final float startScale;
    public final long startTime;
    public final WeakReference<ZoomableCropView> viewRef;

    public ZoomRunnable(GestureCropImageView view, float startScale, float scaleDelta, float focusX, float focusY) {
        this.viewRef = new WeakReference<>(view);
        this.startTime = System.currentTimeMillis();
        this.duration = 200L;
        this.startScale = startScale;
        this.scaleDelta = scaleDelta;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public final void run() {
        ZoomableCropView view = this.viewRef.get();
        if (view == null) {
            return;
        }
        long elapsed = System.currentTimeMillis() - this.startTime;
        long duration = this.duration;
        // Clamping elapsed to duration makes the final frame land exactly on the end time: an
        // elapsed of 230 ms gives time 200, which takes the else branch.
        float time = Math.min(duration, elapsed);
        float total = (float) duration;
        // The eased offset is added to startScale, so each frame sets an absolute scale rather
        // than stacking increments.
        float scaleStep = ClassLoaders.ease(time, this.scaleDelta, total);
        if (time < total) {
            view.zoomTo(this.startScale + scaleStep, this.focusX, this.focusY);
            view.post(this);
        } else {
            view.setImageToWrapCropBounds(true);
        }
    }
}
