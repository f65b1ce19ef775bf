/*
 * Draws the floating button and turns raw touches into drags and gestures. dispatchTouchEvent
 * moves the overlay window by writing the shared params and calling the owner's updateLayout. On
 * release it snaps the window to a side and schedules the fade. The onSingleTap, onDoubleTap and
 * onLongPress methods pass gestures to the owner as preference keys. Without attach, params stays
 * null and the view only draws, as the settings previews do. drawButton is static so other views
 * can draw the same looks.
 */
package app.assistive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.gesture.SwipeTouchListener;

import com.zentelin.launcherios.utils.LauncherUtils;

/**
 * The AssistiveTouch button: a dark rounded square with three white rings, or the custom image
 * chosen in ActivityZendeVel ("custom_assistive"). As an overlay (AssistiveTouch) it is dragged
 * along the finger, snaps to the nearer side, fades to its stored alpha when idle, and hands its
 * gestures to the owner.
 */
public final class AssistiveIconView extends View {
    /**
     * 0 while the button shows, 1 while its menu is open.
     */
    public static int state;

    /**
     * Main-thread handler that runs the fade after the finger lifts.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable collapseRunnable;
    public final Runnable idleRunnable;
    /**
     * True from a touch down until the idle fade runs.
     */
    public boolean active;
    /**
     * Set once the finger passes the move threshold and cleared on release just before the snap;
     * gestures reported while it is set are ignored.
     */
    public boolean dragging;
    public AssistiveTouch owner;
    /**
     * Window params shared with the owner; a drag writes x and y here before asking the owner to
     * relayout.
     */
    public WindowManager.LayoutParams params;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap customIcon;
    public int color;
    /**
     * The look drawn, or -1 for the stored "assistive_style" (see drawButton).
     */
    public int fixedStyle = -1;
    public static final int STYLES = 4;
    /**
     * Finger and window positions at touch down; each move offsets the window by how far the
     * finger has travelled from these.
     */
    private float downRawX, downRawY;
    private int downX, downY;

    public AssistiveIconView(Context context) {
        super(context);
        collapseRunnable = () -> {
            if (owner != null) owner.closeMenu();
        };
        idleRunnable = () -> {
            active = false;
            // Back to the stored transparency, 0.4 when nothing is stored.
            setAlpha(getStoredAlpha());
        };
        reloadIcon();
        setAlpha(getStoredAlpha());
    }

    public float getStoredAlpha() {
        return getContext().getSharedPreferences("sharedpreferences", 0).getFloat("assistive_alpha", 0.4f);
    }

    /**
     * Reads the custom image and the colour (ActivityColorChange) again (code 21); an empty path
     * draws the default button in that colour.
     */
    public void reloadIcon() {
        String path = getContext().getSharedPreferences("sharedpreferences", 0).getString("custom_assistive", "");
        // BitmapFactory.decodeFile returns null for an unreadable path, which also falls back to
        // the drawn button.
        customIcon = path == null || path.isEmpty() ? null : BitmapFactory.decodeFile(path);
        color = LauncherUtils.getAssistiveColor(getContext()).cS;
        invalidate();
    }

    /**
     * Makes the button a gesture target: its gestures reach the owner through SwipeTouchListener and
     * the material b adapter (kind 0).
     */
    public void attach(AssistiveTouch owner, WindowManager.LayoutParams params) {
        this.owner = owner;
        this.params = params;
        setOnTouchListener(new SwipeTouchListener(getContext(), new com.google.android.material.internal.b(this, 0)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only an attached overlay button tracks drags; previews pass touches straight on.
        if (params != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    active = true;
                    setAlpha(1f);
                    // A fade still pending from the last touch is cancelled, so the button stays
                    // opaque while it is held.
                    handler.removeCallbacks(idleRunnable);
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = params.x;
                    downY = params.y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // SwipeTouchListener marks the drag once the detector sees a scroll.
                    if (dragging || Math.abs(event.getRawX() - downRawX) + Math.abs(event.getRawY() - downRawY) > 30) {
                        dragging = true;
                        // Offsets come from the down position, not from the last move, so int
                        // truncation does not build up over many moves.
                        params.x = downX + (int) (event.getRawX() - downRawX);
                        params.y = downY + (int) (event.getRawY() - downRawY);
                        owner.updateLayout();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        owner.snapToSide();
                    }
                    // The fade is posted after every release, whether tap or drag, 3 s later.
                    handler.postDelayed(idleRunnable, 3000L);
                    break;
            }
        }
        // Super still runs, so the touch listener set in attach sees every event, drags included.
        return super.dispatchTouchEvent(event);
    }

    public void onSingleTap() {
        // If no action is stored, a single tap uses action 29, which opens the custom menu page,
        // and the other two gestures use 0, which does nothing.
        if (!dragging && owner != null) owner.onGesture("single_tap", 29);
    }

    public void onDoubleTap() {
        if (!dragging && owner != null) owner.onGesture("double_tap", 0);
    }

    public void onLongPress() {
        if (!dragging && owner != null) owner.onGesture("long_press", 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        if (customIcon != null) {
            // A null source rectangle scales the whole image to the view's bounds, ignoring its
            // aspect ratio.
            canvas.drawBitmap(customIcon, null, new RectF(0, 0, w, h), paint);
            return;
        }
        int style = fixedStyle >= 0 ? fixedStyle
                : getContext().getSharedPreferences("sharedpreferences", 0).getInt("assistive_style", 0);
        drawButton(canvas, paint, w, h, color, style);
    }

    /**
     * The default button in one of STYLES looks: 0 three rings, 1 one ring, 2 a dot, 3 a square
     * ring.
     */
    public static void drawButton(Canvas canvas, Paint paint, float w, float h, int color, int style) {
        // Example for w = h = 160: corner radius 40, stroke 4, ring radii 57.6 and 44.8 and a
        // filled centre of 32; any style outside 1 to 3 draws the three rings.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRoundRect(0, 0, w, h, w / 4, h / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(w / 40);
        float cx = w / 2, cy = h / 2;
        switch (style) {
            case 1:
                canvas.drawCircle(cx, cy, w * 0.3f, paint);
                break;
            case 2:
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, w * 0.25f, paint);
                break;
            case 3:
                canvas.drawRoundRect(w * 0.22f, h * 0.22f, w * 0.78f, h * 0.78f, w / 10, h / 10, paint);
                break;
            default:
                canvas.drawCircle(cx, cy, w * 0.36f, paint);
                canvas.drawCircle(cx, cy, w * 0.28f, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, w * 0.2f, paint);
        }
    }
}
