/*
 * Animates a combined pan and optional zoom of the crop image. Each frame computes an eased offset
 * from the starting centre and moves the image by whatever part of that offset it has not yet
 * covered. Unless centerLocked is set, it also zooms about the crop rectangle's centre. It reposts
 * itself while time remains and the image corners do not yet wrap the crop area, and it stops if
 * the view has been collected.
 */
package app.imagecrop;

import android.graphics.RectF;

import util.ClassLoaders;

import java.lang.ref.WeakReference;

public final class ZoomTranslateRunnable implements Runnable {
    public final boolean centerLocked;
    public final long duration;
    public final float scaleDelta;
    public final float startScale;
    public final long startTime;
    public final float startX;
    public final float startY;
    public final float targetX;
    public final float targetY;
    public final WeakReference<ZoomableCropView> viewRef;

    public ZoomTranslateRunnable(ZoomableCropView view, long duration, float startX, float startY, float targetX, float targetY, float startScale, float scaleDelta, boolean centerLocked) {
        this.viewRef = new WeakReference<>(view);
        this.duration = duration;
        this.startTime = System.currentTimeMillis();
        this.startX = startX;
        this.startY = startY;
        this.targetX = targetX;
        this.targetY = targetY;
        this.startScale = startScale;
        this.scaleDelta = scaleDelta;
        this.centerLocked = centerLocked;
    }

    @Override
    public final void run() {
        ZoomableCropView view = this.viewRef.get();
        if (view == null) {
            return;
        }
        long elapsed = System.currentTimeMillis() - this.startTime;
        long duration = this.duration;
        float time = Math.min(duration, elapsed);
        float total = (float) duration;
        // Cubic ease-out of the translation progress.
        float progress = (time / total) - 1.0f;
        // Worked example: at time 100 of 200, progress is -0.5 and eased is -0.125 + 1 = 0.875, so
        // 87.5% of the target offset is applied.
        float eased = (progress * progress * progress) + 1.0f;
        float dx = 0.0f + (this.targetX * eased);
        float dy = 0.0f + (eased * this.targetY);
        float scaleStep = ClassLoaders.ease(time, this.scaleDelta, total);
        if (time < total) {
            float[] center = view.currentCenter;
            // currentCenter minus the start point is how far the image has already moved.
            // Subtracting it turns the absolute eased offset into this frame's step: a targetX of
            // 100 at eased 0.875 with 60 already moved posts 27.5.
            view.postTranslate(dx - (center[0] - this.startX), dy - (center[1] - this.startY));
            if (!this.centerLocked) {
                float scale = this.startScale + scaleStep;
                RectF cropRect = view.cropRect;
                view.zoomTo(scale, cropRect.centerX(), cropRect.centerY());
            }
            // Once the image covers the crop area, or the time is used up, the runnable simply
            // stops with no final adjustment.
            if (!view.isImageWrapped(view.imageCorners)) {
                view.post(this);
            }
        }
    }
}
