/*
 * Turns raw touches on a view into swipe and tap callbacks by passing every event to a
 * GestureDetector wired to a ModeGestureListener of the same mode. Before handing an event on,
 * onTouch resets drag state on down and records the horizontal step of each move in dragDelta,
 * which the fling logic reads. On up, and in mode 0 also on cancel, it posts a delayed runnable.
 * Each constructor fixes the mode, and the callback and runnable types that go with it.
 */
package app.gesture;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.assistive.AssistiveIconView;
import app.task.TaskRunnable;

import app.folder.FolderTouchCallback;
import app.folder.ResetRunnable;

public final class SwipeTouchListener implements View.OnTouchListener {
	public boolean dismissed;
	public final GestureDetector gestureDetector;
	/**
	 * Mode 0 also stores its constructor's callback here, and casts it back to that type wherever
	 * it is used.
	 */
	public final FolderTouchCallback listener;
	/**
	 * Posted 100 ms after the finger lifts and removed on the next down, so a new touch within 100
	 * ms cancels it.
	 */
	public final Runnable longPressRunnable;
	public final Handler handler;
	/**
	 * Half the screen width in pixels, for example 540 on a display 1080 px wide.
	 */
	public final int halfWidth;

	/**
	 * Horizontal movement of the latest move event only, not the movement since the down.
	 */
	public float dragDelta;
	public float lastRawX;
	public float scrollOffset;
	public boolean scrolling;
	/**
	 * Either 0 or 1, set by the constructor, and it matches the mode of the gesture listener.
	 */
	public final int touchMode;

	public SwipeTouchListener(Context context, com.google.android.material.internal.b callback) {
		this.touchMode = 0;
		this.longPressRunnable = new TaskRunnable(this, 23);
		this.handler = new Handler();
		// The same mode number is passed so the gesture listener and onTouch agree on the callback
		// type.
		this.gestureDetector =
			new GestureDetector(context, new ModeGestureListener((Object) this, 0));
		this.listener = callback;
		this.halfWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
	}

	public SwipeTouchListener(Context context, FolderTouchCallback folderTouchCallback) {
		this.touchMode = 1;
		this.longPressRunnable = new ResetRunnable(this, 0);
		this.handler = new Handler();
		this.gestureDetector =
			new GestureDetector(context, new ModeGestureListener((Object) this, 1));
		this.listener = folderTouchCallback;
		this.halfWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		GestureDetector gestureDetector = this.gestureDetector;
		switch (this.touchMode) {
			case 0:
				// Down clears the flags left by the previous gesture and removes any delayed
				// runnable still pending.
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					this.dismissed = false;
					this.handler.removeCallbacks(this.longPressRunnable);
					this.lastRawX = motionEvent.getRawX();
					this.scrolling = false;
					this.scrollOffset = 0.0f;
				} else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
					// Mode 0 posts on cancel too, so an interrupted gesture gets the same
					// follow-up as a lift.
					this.handler.postDelayed(this.longPressRunnable, 100L);
				} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
					// For example, lastRawX 200 and a raw x of 212 give a dragDelta of 12.
					this.dragDelta = motionEvent.getRawX() - this.lastRawX;
					this.lastRawX = motionEvent.getRawX();
					// After the detector has reported a scroll, each further move marks the icon
					// as dragging and sets it to 90% opacity; its idle runnable is removed only
					// while dragging is still false.
					if (this.scrolling) {
						com.google.android.material.internal.b callback =
							(com.google.android.material.internal.b) this.listener;
						AssistiveIconView assistiveIconView = (AssistiveIconView) callback.target;
						boolean active = assistiveIconView.active;
						boolean dragging = assistiveIconView.dragging;
						if (!dragging) {
							assistiveIconView.handler.removeCallbacks(assistiveIconView.idleRunnable);
						}
						AssistiveIconView assistiveIconView2 =
							(AssistiveIconView) callback.target;
						assistiveIconView2.dragging = true;
						assistiveIconView2.setAlpha(0.9f);
					}
				}
				// Every event still reaches the detector, and its result becomes the return value
				// of onTouch.
				return gestureDetector.onTouchEvent(motionEvent);
			default:
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					this.dismissed = false;
					this.handler.removeCallbacks(this.longPressRunnable);
					this.lastRawX = motionEvent.getRawX();
					this.scrolling = false;
					this.scrollOffset = 0.0f;
				} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					// Mode 1 posts the runnable only on up, not on cancel.
					this.handler.postDelayed(this.longPressRunnable, 100L);
				} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
					this.dragDelta = motionEvent.getRawX() - this.lastRawX;
					this.lastRawX = motionEvent.getRawX();
				}
				return gestureDetector.onTouchEvent(motionEvent);
		}
	}
}
