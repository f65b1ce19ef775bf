package clock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog;

import kotlin.jvm.internal.WidgetDrawingUtils;

/**
 * The analog clock widget's body: the face (hour and minute hands drawn for the item's style)
 * under a second hand that is redrawn every second while the clock runs.
 */
public class AnalogClockView extends RelativeLayout {
    public ImageView faceView;
    public final ImageView secondHandView;
    public ItemWidgetAnalog widget;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (running) {
                handler.postDelayed(this, 1000L - System.currentTimeMillis() % 1000L);
            }
        }
    };

    public AnalogClockView(Context context) {
        super(context);
        secondHandView = new ImageView(context);
    }

    public void bind(ImageView face, ItemWidgetAnalog item) {
        this.faceView = face;
        this.widget = item;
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
        secondHandView.setImageBitmap(WidgetDrawingUtils.createSecondHandBitmap(widget.getColorOther()));
    }

    public void setRunning(boolean running) {
        this.running = running;
        handler.removeCallbacks(tick);
        if (running) {
            handler.post(tick);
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
        handler.removeCallbacks(tick);
    }
}
