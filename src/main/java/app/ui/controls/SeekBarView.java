/*
 * Custom horizontal slider that paints a thin track, an optional filled part and a round thumb,
 * and turns horizontal finger drags into a progress value between 0 and max. style picks the look:
 * 0 is a plain track whose thumb grows while dragging, 1 adds side margins and a white shadowed
 * thumb, and 2 swaps the track for a gradient toward color and hides the filled part. Drags update
 * progress and notify the listener. Lifting the finger also stores the value in shared preferences
 * and starts a service through that listener, which must be an AssistiveSettingsPanel because the
 * code casts it.
 */
package app.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.zentelin.launcherios.customView.BaseScrollView;
import com.zentelin.launcherios.utils.LauncherUtils;

import app.settings.AssistiveSettingsPanel;

public final class SeekBarView extends View {

	public int style;
	public int color;

	/**
	 * Current value; the touch code keeps it within 0..max, but setProgress stores whatever it is
	 * given.
	 */
	public long progress;
	public long max;

	// 0 = undecided, 1 = horizontal drag, 2 = vertical drag
	public int dragDir;
	/**
	 * Touch-down point, used to choose the drag direction once the finger moves more than 30
	 * pixels on either axis.
	 */
	public float downX;
	public float downY;
	/**
	 * True while the finger is changing the value; it enlarges the style 0 thumb and makes
	 * setProgress ignore outside updates.
	 */
	public boolean dragging;
	public final Paint paint;
	public boolean dark;

	public SeekBarListener listener;
	/**
	 * Cached style 2 shader spanning the view width from transparent (color int 0) to color; built
	 * by onDraw when null or by setColorSeekbar.
	 */
	public LinearGradient gradient;

	public SeekBarView(final Context context) {
		super(context);
		this.style = 0;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.paint.setStyle(Paint.Style.FILL);
		this.max = 100L;
		this.progress = 50L;
		this.dark = true;
	}

	public long getMax() {
		return this.max;
	}

	public long getProgress() {
		return this.progress;
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		float margin;
		// Styles 1 and 2 inset the track by 3.1% of the screen width on each side, about 33.5
		// pixels at 1080; style 0 runs edge to edge.
		if (this.style != 0) {
			margin = 3.1f * LauncherUtils.getScreenWidth(this.getContext()) / 100.0f;
		} else {
			margin = 0.0f;
		}
		// Track thickness and corner radius, 1.1% of the screen width, about 11.9 pixels at 1080.
		float corner = 1.1f * LauncherUtils.getScreenWidth(this.getContext()) / 100.0f;
		final Paint paint = this.paint;
		// The style 1 and 2 thumb puts a shadow on this shared paint, so it is cleared first to
		// keep the track unshadowed.
		paint.clearShadowLayer();
		if (this.style != 2) {
			this.paint.setColor(this.dark ? Color.parseColor("#45000000")
					: Color.parseColor("#45ffffff"));
		} else {
			if (this.gradient == null) {
				this.gradient = new LinearGradient(0.0f, 0.0f, this.getWidth(), 0.0f, 0, this.color,
						Shader.TileMode.CLAMP);
			}
			this.paint.setShader(this.gradient);
		}
		final Canvas trackCanvas = canvas;
		final float trackLeft = margin;
		final float trackTop = (this.getHeight() - corner) / 2.0f;
		final float trackRight = this.getWidth() - margin;
		final float trackBottom = (this.getHeight() + corner) / 2.0f;
		final float trackCorner = corner;
		trackCanvas.drawRoundRect(trackLeft, trackTop, trackRight, trackBottom, trackCorner, corner, paint);
		// Drops the gradient so the filled part and the thumb are drawn in plain colors.
		this.paint.setShader((Shader) null);
		this.paint.setColor(this.dark ? Color.BLACK : Color.WHITE);
		// Thumb x comes from the value ratio: width 1000, progress 50 and max 100 give 500. It is
		// then held between twice the margin and the width minus the margin.
		float progressx = (float) this.getWidth() * this.progress / this.max;
		if (progressx < margin * 2.0f) {
			progressx = margin * 2.0f;
		} else if (progressx > this.getWidth() - margin) {
			progressx = this.getWidth() - margin;
		}
		if (this.style != 2) {
			// Filled part runs from the left margin to half a margin short of the thumb x; style 2
			// skips it because its gradient track already shows the value.
			trackCanvas.drawRoundRect(
					margin, 
					(this.getHeight() - corner) / 2.0f, 
					progressx - margin / 2.0f,
					(this.getHeight() + corner) / 2.0f, 
					corner, 
					corner, 
					paint);
		}

		float centerX;
		final float centerY = this.getHeight() / 2.0f;
		float radius;

		if (this.style == 0) {
			// At rest the style 0 thumb has the track's corner radius, and while dragging it grows
			// to 3.1% of the screen width; its centre stays at least one radius from each side.
			radius = (this.dragging ? (3.1f * LauncherUtils.getScreenWidth(this.getContext()) / 100.0f)
					: corner);
			if (progressx < radius) {
				centerX = radius;
			} else {
				if (progressx > this.getWidth() - radius) {
					progressx = this.getWidth() - radius;
				}
				centerX = progressx;
			}
		} else if (this.style == 1) {
			this.paint.setColor(Color.WHITE);
			// 2 * corner serves as the shadow blur and as the gap kept from the inset ends; the
			// drawn radius is then replaced by margin.
			radius = 2.0f * corner;
			this.paint.setShadowLayer(radius, 0.0f, 0.0f, Color.parseColor("#30000000"));
			if (progressx >= margin + radius) {
				if (progressx > this.getWidth() - margin - radius) {
					progressx = this.getWidth() - margin - radius;
				}
				centerX = progressx;
				radius = margin;
			} else {
				centerX = margin + radius;
				radius = margin;
			}
		} else {
			// The style 2 thumb is filled with color; otherwise it is placed and sized like style
			// 1.
			this.paint.setColor(this.color);
			radius = 2.0f * corner;
			this.paint.setShadowLayer(radius, 0.0f, 0.0f, Color.parseColor("#30000000"));
			if (progressx >= margin + radius) {
				if (progressx > this.getWidth() - margin - radius) {
					progressx = this.getWidth() - margin - radius;
				}
				centerX = progressx;
				radius = margin;
			} else {
				centerX = margin + radius;
				radius = margin;
			}
		}
		canvas.drawCircle(centerX, centerY, radius, this.paint);
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent motionEvent) {
		// Returning true for every event keeps the rest of the gesture coming to this view.
		final int action = motionEvent.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			// New gesture: the direction stays undecided until the finger leaves a 30-pixel box
			// around this point.
			this.dragDir = 0;
			this.downX = motionEvent.getX();
			this.downY = motionEvent.getY();
		} else if (action == MotionEvent.ACTION_UP) {
			if (!this.dragging) {
				this.dragging = true;
			}
			// The release sets the value from the lift-off x even without a drag, so a tap jumps
			// there. With width 800, max 100 and x 200 the value is 25; points outside the view
			// clamp to 0 or max.
			this.progress = (long) (int) (motionEvent.getX() * this.max / this.getWidth());
			if (this.progress < 0L) {
				this.progress = 0L;
			} else if (this.progress > this.max) {
				this.progress = this.max;
			}
			this.invalidate();
			if (this.listener != null) {
				((AssistiveSettingsPanel) this.listener).onSeekBarChanged(this, this.progress);
			}
			// The panel's iconSize or alpha is read after onSeekBarChanged has been called with
			// the new value.
			if (this.listener != null) {
				// Persist the chosen value and let the service pick it up
				final AssistiveSettingsPanel onSeekBarChange = (AssistiveSettingsPanel) this.listener;
				int iconSize;
				// The view with id 123 saves under assistive_size; any other id saves under
				// assistive_alpha.
				if (this.getId() == 123) {
					iconSize = onSeekBarChange.iconSize;
					onSeekBarChange.getContext()
							.getSharedPreferences("sharedpreferences", 0).edit().putInt("assistive_size", iconSize).apply();
				} else {
					float nalpha = onSeekBarChange.alpha;
					onSeekBarChange.getContext()
							.getSharedPreferences("sharedpreferences", 0).edit().putFloat("assistive_alpha", nalpha).apply();
				}
				onSeekBarChange.getContext().startService(onSeekBarChange
						.createNotificationIntent(22));
			}
			// Clearing dragging lets setProgress accept outside values again and shrinks the style
			// 0 thumb on the next draw.
			this.dragging = false;
		} else if (action == MotionEvent.ACTION_MOVE) {
			if (this.dragDir == 0) {
				final float dx = Math.abs(motionEvent.getX() - this.downX);
				final float dy = Math.abs(motionEvent.getY() - this.downY);
				// The direction locks once either offset passes 30 pixels; horizontal movement
				// equal to or larger than vertical means a horizontal drag.
				if (!(dx <= 30.0f) || !(dy <= 30.0f)) {
					if (dx >= dy) {
						this.dragDir = 1;
					} else {
						this.dragDir = 2;
					}
				}
			} else if (this.dragDir == 1) {
				// Only a horizontal drag moves the value. A vertical one changes nothing for the
				// rest of the gesture, though lifting the finger still sets the value.
				if (!this.dragging) {
					this.dragging = true;
				}
				this.progress = (long) (int) (motionEvent.getX() * this.max / this.getWidth());
				if (this.progress < 0L) {
					this.progress = 0L;
				} else if (this.progress > this.max) {
					this.progress = this.max;
				}
				this.invalidate();
				if (this.listener != null) {
					((AssistiveSettingsPanel) this.listener).onSeekBarChanged(this, this.progress);
				}
			}
		}
		return true;
	}

	public void setColorSeekbar(int color) {
		this.color = color;
		// Before the first layout the width is 0, so no gradient is built here and onDraw creates
		// it if none exists.
		if (this.getWidth() > 0) {
			this.gradient = new LinearGradient(0.0f, 0.0f, this.getWidth(), 0.0f, 0, color,
					Shader.TileMode.CLAMP);
		}
		this.invalidate();
	}

	public void setMax(long max) {
		this.max = max;
		this.invalidate();
	}

	public void setMyScrollView(final BaseScrollView baseScrollView) {
	}

	public void setOnSeekBarChange(SeekBarListener listener) {
		this.listener = listener;
	}

	public void setProgress(long progress) {
		// Outside updates are dropped while the finger drags so they don't fight the touch.
		if (!this.dragging) {
			this.progress = progress;
			this.invalidate();
		}
	}

	public void setTheme(boolean theme) {
		this.dark = theme;
		this.invalidate();
	}
}
