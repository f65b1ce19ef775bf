/*
 * Turns GestureDetector callbacks into calls on the callback held by a SwipeTouchListener, and the
 * mode field chooses how. Mode 0 handles double taps through the callback's target and counts a
 * fling as a page turn only when it is mostly horizontal. Mode 1 ignores the velocity ratio and
 * also streams scroll offsets to the callback. Both modes write scrolling and scrollOffset back
 * into the SwipeTouchListener, whose onTouch resets them on down and updates the dragDelta that
 * the fling logic reads. Any other mode falls back to the default superclass behavior.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.assistive.AssistiveIconView;

/**
 * Dispatches by mode. Modes 0 and 1 need a SwipeTouchListener target. (Mode 2, uCrop's own
 * GestureCropImageView listener that R8 merged in, is in CropGestureCopy, out of the build.)
 */
public final class ModeGestureListener extends GestureDetector.SimpleOnGestureListener {
	/**
	 * Must be a SwipeTouchListener in modes 0 and 1, because each handler casts it to that type.
	 */
	public final Object target;
	public int mode;

	public ModeGestureListener(Object obj, int i) {
		this.mode = i;
		this.target = obj;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent motionEvent) {
		switch (this.mode) {
			case 0:
				// Only mode 0 reacts to a double tap, forwarding it to the AssistiveIconView held
				// as the callback's target.
				int i = AssistiveIconView.state;
				((AssistiveIconView) ((com.google.android.material.internal.b) ((SwipeTouchListener) this.target).listener).target).onDoubleTap();
				return super.onDoubleTap(motionEvent);
			default:
				return super.onDoubleTap(motionEvent);
		}
	}

	@Override
	public final boolean onDown(MotionEvent motionEvent) {
		// This true result flows back through SwipeTouchListener.onTouch, so the view keeps
		// getting the move and up events of the gesture.
		switch (this.mode) {
			case 0:
			case 1:
				return true;
			default:
				return super.onDown(motionEvent);
		}
	}

	@Override
	public final boolean onFling(
		MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
		switch (this.mode) {
			case 0:
				// A fling ends the drag, so scrolling is cleared before the direction is chosen.
				SwipeTouchListener swipeTouchListener = (SwipeTouchListener) this.target;
				swipeTouchListener.scrolling = false;
				float delta = motionEvent2.getRawX() - motionEvent.getRawX();
				// A fling whose vertical speed is at least its horizontal speed is cancelled
				// (velocities 300 and 500 cancel), as is horizontal travel of 20 px or less since
				// the down, such as a delta of -15.
				if (Math.abs(velocityX) <= Math.abs(velocityY)) {
					((com.google.android.material.internal.b) swipeTouchListener.listener).onCancel();
					return false;
				} else if (Math.abs(delta) <= 20.0f) {
					((com.google.android.material.internal.b) swipeTouchListener.listener).onCancel();
					return false;
				} else if (delta > 0.0f) {
					// A rightward fling turns to the previous page only if the last move step was
					// not leftward, so a drag that reversed at the end cancels; leftward flings
					// mirror this for the next page, and the method still returns true.
					if (swipeTouchListener.dragDelta >= 0.0f) {
						((com.google.android.material.internal.b) swipeTouchListener.listener).goPrevPage();
					} else {
						((com.google.android.material.internal.b) swipeTouchListener.listener).onCancel();
					}
				} else if (swipeTouchListener.dragDelta <= 0.0f) {
					((com.google.android.material.internal.b) swipeTouchListener.listener).goNextPage();
				} else {
					((com.google.android.material.internal.b) swipeTouchListener.listener).onCancel();
				}
				return true;
			case 1:
				SwipeTouchListener swipeTouchListener2 = (SwipeTouchListener) this.target;
				swipeTouchListener2.scrolling = false;
				float deltaX = motionEvent2.getRawX() - motionEvent.getRawX();
				// Mode 1 skips the velocity check and decides on horizontal travel alone, using
				// the same 20 px threshold and dragDelta rule as mode 0.
				if (Math.abs(deltaX) <= 20.0f) {
					swipeTouchListener2.listener.onCancel();
					return false;
				} else if (deltaX > 0.0f) {
					if (swipeTouchListener2.dragDelta >= 0.0f) {
						swipeTouchListener2.listener.goPrevPage();
						return true;
					}
					swipeTouchListener2.listener.onCancel();
					return true;
				} else if (swipeTouchListener2.dragDelta <= 0.0f) {
					swipeTouchListener2.listener.goNextPage();
					return true;
				} else {
					swipeTouchListener2.listener.onCancel();
					return true;
				}
			default:
				return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
		}
	}

	@Override
	public final void onLongPress(MotionEvent motionEvent) {
		switch (this.mode) {
			case 0:
				// In modes 0 and 1 a long press calls onRelease on the callback after the default
				// handling.
				super.onLongPress(motionEvent);
				((com.google.android.material.internal.b) ((SwipeTouchListener) this.target).listener).onRelease();
				return;
			case 1:
				super.onLongPress(motionEvent);
				((SwipeTouchListener) this.target).listener.onRelease();
				return;
			default:
				super.onLongPress(motionEvent);
				return;
		}
	}

	@Override
	public final boolean onScroll(
		MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
		switch (this.mode) {
			case 0:
				SwipeTouchListener swipeTouchListener = (SwipeTouchListener) this.target;
				if (!swipeTouchListener.scrolling) {
					swipeTouchListener.scrolling = true;
				}
				// The offset is measured from the down event, not from the previous scroll step,
				// so it is the total drag so far.
				swipeTouchListener.scrollOffset = motionEvent2.getRawX() - motionEvent.getRawX();
				return super.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
			case 1:
				SwipeTouchListener swipeTouchListener2 = (SwipeTouchListener) this.target;
				if (!swipeTouchListener2.scrolling) {
					swipeTouchListener2.scrolling = true;
				}
				float offset = motionEvent2.getRawX() - motionEvent.getRawX();
				swipeTouchListener2.scrollOffset = offset;
				// Only mode 1 forwards the offset live so the callback can follow the finger; mode
				// 0 only records it.
				swipeTouchListener2.listener.moveByOffset(offset);
				return super.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
			default:
				return super.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
		}
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
		switch (this.mode) {
			// GestureDetector reports this only after ruling out a double tap, so onClick and
			// onDoubleTap never both run for one double tap.
			case 0:
				((com.google.android.material.internal.b) ((SwipeTouchListener) this.target).listener).onClick();
				return super.onSingleTapConfirmed(motionEvent);
			case 1:
				((SwipeTouchListener) this.target).listener.onClick();
				return super.onSingleTapConfirmed(motionEvent);
			default:
				return super.onSingleTapConfirmed(motionEvent);
		}
	}


	public ModeGestureListener(SwipeTouchListener obj) {
		this((Object) obj, 0);
	}

	// Always selects mode 1; the int argument is not used.
	public ModeGestureListener(SwipeTouchListener obj, int i) {
		this((Object) obj, 1);
	}
}
