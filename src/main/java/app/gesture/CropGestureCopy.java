/*
 * Handles two gesture callbacks for the object held in target, choosing behaviour by mode. In mode
 * 2 a double tap reads the view's current and target scales and the tap point, and posts a
 * ZoomRunnable that carries the scale change, not the end scale. onScroll ignores mode: it always
 * casts target to GestureCropImageView and reports the event as consumed. mode is not final, so
 * the branch can change between calls.
 */
package app.gesture;

import android.view.MotionEvent;

import com.yalantis.ucrop.view.GestureCropImageView;

import app.imagecrop.ZoomRunnable;

/**
 * uCrop's GestureCropImageView gesture listener (double-tap zoom, scroll to pan), merged by R8 into
 * ModeGestureListener as mode 2. Nothing in the app creates it and it reaches uCrop's internals, so it
 * stays out of the build; uCrop 2.2.0 holds its own.
 */
final class CropGestureCopy {
	public final Object target;
	public int mode;

	public CropGestureCopy(Object obj, int i) {
		this.mode = i;
		this.target = obj;
	}

	/**
	 * Returns true only in mode 2, after the zoom is posted; in any other mode the tap is left to
	 * other handlers by returning false.
	 */
	public final boolean onDoubleTap(MotionEvent motionEvent) {
		switch (this.mode) {
			case 2:
				GestureCropImageView gestureCropImageView = (GestureCropImageView) this.target;
				float targetZoom = gestureCropImageView.getDoubleTapTargetScale();
				float x = motionEvent.getX();
				float y = motionEvent.getY();
				float maxScale = gestureCropImageView.getMaxScale();
				// Clamps to the maximum scale and passes the change, not the end scale. Example:
				// current 1.5, wanted 3, max 2.5 gives a delta of 1.0.
				if (targetZoom > maxScale) {
					targetZoom = maxScale;
				}
				// The current scale is read after the clamp, so the delta can be negative when the
				// view is already past the target. Example: current 2.0 and target 1.5 give -0.5.
				float currentScale = gestureCropImageView.getCurrentScale();
				// Posting puts the zoom on the view's message queue, so it starts after this touch
				// callback has returned.
				gestureCropImageView.post(
					gestureCropImageView.x =
						new ZoomRunnable(
							gestureCropImageView, currentScale, targetZoom - currentScale, x, y));
				return true;
		}
		return false;
	}

	/**
	 * Every mode takes this path, and the scroll is always reported as consumed.
	 */
	public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
		switch (this.mode) {
			default:
				// GestureDetector gives distance as previous minus current position, so the
				// negation pans with the finger.
				GestureCropImageView gestureCropImageView = (GestureCropImageView) this.target;
				gestureCropImageView.b(-distanceX, -distanceY);
				return true;
		}
	}

	/**
	 * Crop view target, mode 2.
	 */
	public CropGestureCopy(GestureCropImageView obj) {
		this(obj, 2);
	}
}
