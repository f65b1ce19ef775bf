/*
 * Keeps a clock face and a sweeping second hand in step with the wall clock. bind() puts the face
 * and the hand into this layout and draws them. setRunning() starts a main-thread tick that
 * redraws both at each whole minute and restarts the hand's one-minute turn. Stopping, edit mode
 * or detaching cancels both the tick and the sweep.
 */
package clock;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog;

import kotlin.jvm.internal.WidgetDrawingUtils;

/**
 * The analog clock widget's body: the face (hour and minute hands drawn for the item's style,
 * redrawn each minute) under a second hand that secondHandAnimator turns once a minute while the
 * clock runs.
 */
public class AnalogClockView extends RelativeLayout {
    public ImageView faceView;
    public final ImageView secondHandView;
    public final ObjectAnimator secondHandAnimator;
    public ItemWidgetAnalog widget;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (running) {
                // Sleeps until the next whole minute: 45.3 s past the minute gives 60000 - 45300 =
                // 14700 ms. Because it reschedules only while running, setRunning(false) ends the
                // chain.
                handler.postDelayed(this, 60000L - System.currentTimeMillis() % 60000L);
            }
        }
    };

    public AnalogClockView(Context context) {
        super(context);
        secondHandView = new ImageView(context);
        // A full turn each minute, linear and repeating, which is 6 degrees a second.
        secondHandAnimator = ObjectAnimator.ofFloat(secondHandView, "rotation", 0f, 360f);
        secondHandAnimator.setDuration(60000L);
        secondHandAnimator.setRepeatCount(ValueAnimator.INFINITE);
        secondHandAnimator.setInterpolator(new LinearInterpolator());
    }

    public void bind(ImageView face, ItemWidgetAnalog item) {
        this.faceView = face;
        this.widget = item;
        // A view can have only one parent, so the face leaves its old one first.
        if (face.getParent() instanceof ViewGroup) {
            ((ViewGroup) face.getParent()).removeView(face);
        }
        addView(face, new RelativeLayout.LayoutParams(-1, -1));
        addView(secondHandView, new RelativeLayout.LayoutParams(-1, -1));
        refresh();
    }

    public void refresh() {
        if (widget == null) {
            return;
        }
        faceView.setImageBitmap(WidgetDrawingUtils.renderClockFace(getContext(), widget.getStyle(), widget));
        // The hand is drawn at the current second, and the animator turns it on from there.
        secondHandView.setImageBitmap(WidgetDrawingUtils.createSecondHandBitmap(widget.getColorOther()));
        // Cancelling the animator and zeroing the rotation makes each redraw start a fresh sweep
        // from 0, so the hand is realigned every minute.
        if (secondHandAnimator.isRunning()) {
            secondHandAnimator.cancel();
        }
        secondHandView.setRotation(0f);
        if (running) {
            secondHandAnimator.start();
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
        // Dropping a queued tick first keeps repeated calls from running two chains; the first
        // tick then runs at once.
        handler.removeCallbacks(tick);
        if (running) {
            handler.post(tick);
        } else {
            secondHandAnimator.cancel();
        }
    }

    /** The clock stands still while the home screen is being edited. */
    public void setEditMode(boolean editing) {
        setRunning(!editing);
    }

    public void resumeClock() {
        setRunning(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // running keeps its value here, so after the view is attached again only setRunning or
        // resumeClock starts the clock.
        handler.removeCallbacks(tick);
        secondHandAnimator.cancel();
    }
}
