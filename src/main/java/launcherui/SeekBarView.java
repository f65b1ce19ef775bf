package launcherui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.zentelin.launcherios.utils.LauncherUtils;

/**
 * A custom horizontal slider drawn as a grey track, a black filled part and a round black knob.
 * Touch x is turned into a position from 0 to max and clamped, and the listener is told at the
 * start, on each change and at the end. setPos clamps in the same way for programmatic changes,
 * and onDraw maps the position back to x with the same formula.
 */
public final class SeekBarView extends View {
    public final Paint paint;
    public final float radius;
    public long max;
    public long position;
    public SeekListener listener;

    public SeekBarView(Context context) {
        super(context);
        int width = LauncherUtils.getScreenWidth(context);
        // The radius is 1.3% of the width, about 14 px on 1080 px, and it is also the stroke
        // width, so the track is as thick as the knob's radius.
        this.radius = (width * 1.3f) / 100f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(radius);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        // Starts at 100 so that an unbound bar can still draw and map touches.
        max = 100L;
    }

    public final void handleTouch(MotionEvent event) {
        float x = event.getX();
        float r = radius;
        // The usable span runs from r to width - r: with width 500, r 14 and max 100, x 250 gives
        // 236*100/472 = 50, and the cast truncates toward zero.
        long progress = (int) (((x - r) * max) / (getWidth() - (r * 2.0f)));
        this.position = progress;

        long maxVal = this.max;
        // A touch past either end of the track clamps to max or to 0.
        if (progress > maxVal) {
            this.position = maxVal;
        } else if (progress < 0L) {
            this.position = 0L;
        }

        SeekListener listener = this.listener;
        if (listener != null) {
            // The listener receives the bar itself, not the row that holds it.
            listener.onSeekChanged(this, this.position);
        }
        invalidate();
    }

    /**
     * The position is left as it is, so bind calls setPos right after this.
     */
    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    /**
     * Negative values become 0 and values above max become max, so pos 150 with max 100 is stored
     * as 100.
     */
    public void setPos(long pos) {
        this.position = pos;
        if (pos < 0L) {
            this.position = 0L;
        } else {
            long maxVal = this.max;
            if (pos > maxVal) {
                this.position = maxVal;
            }
        }
        invalidate();
    }

    public long getMax() {
        return max;
    }

    public long getPos() {
        return position;
    }

    public void setOnSeekBarChangeListener(SeekListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = (float) getWidth();
        float r = radius;

        Paint paint = this.paint;
        // The grey full track is drawn first, then the black filled part on top of it, then the
        // knob.
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.parseColor("#cccccc"));
        canvas.drawLine(radius, (float) getHeight() / 2.0f,
                (float) getWidth() - r, (float) getHeight() / 2.0f, paint);

        // This is the inverse of handleTouch: with width 500, r 14, position 50 and max 100, cx =
        // 472*50/100 + 14 = 250.
        float cx = ((width - (r * 2.0f)) * position / max) + r;

        paint.setColor(Color.BLACK);
        canvas.drawLine(radius, (float) getHeight() / 2.0f,
                cx, (float) getHeight() / 2.0f, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, (float) getHeight() / 2.0f, r, paint);
    }

    // Every action other than a press reports the current position as final.
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A press reports the start and then the position, and each move reports the position
        // followed by an end as well.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onSeekStart();
                }
                handleTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouch(event);
                if (listener != null) {
                    listener.onSeekEnd(this, position);
                }
                break;
            default:
                if (listener != null) {
                    listener.onSeekEnd(this, position);
                }
                break;
        }
        // Every event is consumed so that move and up events keep coming to this view after the
        // press.
        return true;
    }
}
