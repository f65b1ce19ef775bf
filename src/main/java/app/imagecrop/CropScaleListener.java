/*
 * Forwards each pinch-scale step to the crop view by passing the detector's scale factor to
 * view.f, together with the view's G and H values.
 */
package app.imagecrop;

import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.view.GestureCropImageView;

public final class CropScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final GestureCropImageView view;

    public CropScaleListener(GestureCropImageView view) {
        super();
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        GestureCropImageView view = this.view;
        view.f(scaleFactor, view.G, view.H);
        // Returning true tells ScaleGestureDetector the event was consumed, so the next
        // getScaleFactor is measured from this frame rather than from the start of the gesture.
        return true;
    }
}
