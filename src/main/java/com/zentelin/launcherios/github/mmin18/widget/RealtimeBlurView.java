/*
 * On every onDraw, redraws the window's decor view into a bitmap one eighth the size, offset so
 * the area under this view lands at the origin, then softens it with a pure-Java box blur. The
 * result is stretched back over the view and tinted with overlayColor. When gradient is on, it is
 * also masked by a vertical DST_IN gradient inside an offscreen layer. capturing, set only during
 * the decor draw, is what draw checks.
 */
package com.zentelin.launcherios.github.mmin18.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of what lies behind it in the window, tinted with the overlay colour. With a
 * gradient the blur fades out towards the bottom edge, as under the App Library's search bar.
 */
public class RealtimeBlurView extends View {
    /**
     * Both sides are divided by DOWNSAMPLE, so a 400x160 view is captured at 50x20. RADIUS 3 makes
     * each box span up to 7 pixels.
     */
    private static final int DOWNSAMPLE = 8;
    private static final int RADIUS = 3;

    private int overlayColor;
    private boolean gradient;
    private boolean capturing;
    /**
     * Reused from frame to frame as long as the downsampled size is unchanged.
     */
    private Bitmap blurred;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint();
    /**
     * DST_IN keeps what is already in the layer, scaled by this paint's alpha, so the gradient
     * acts purely as a mask.
     */
    private final Paint fadePaint = new Paint();
    private final Rect dst = new Rect();

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    public void setGradient(boolean gradient) {
        this.gradient = gradient;
        invalidate();
    }

    /**
     * Peels ContextWrapper layers until it reaches an Activity, so a themed or wrapped context
     * still finds the activity window. Without one, it falls back to this view's root view.
     */
    private View decorView() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : getRootView();
    }

    /** Captures the window behind this view at 1/8 scale and blurs it. */
    private void capture() {
        // Integer division means a side under 8 px gives 0 and the method returns early. onDraw
        // then draws whatever blurred already holds, or nothing if no capture has happened yet.
        int w = getWidth() / DOWNSAMPLE;
        int h = getHeight() / DOWNSAMPLE;
        if (w <= 0 || h <= 0) return;
        if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h) {
            blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        Canvas canvas = new Canvas(blurred);
        // The bitmap is cleared to transparent so the previous frame cannot show through where the
        // window draws nothing.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // Scale comes before translate, so the translation is in full-size window pixels. A view
        // at window position (80, 240) shifts the scene by -80, -240, and the result is then
        // reduced eightfold.
        canvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        canvas.translate(-location[0], -location[1]);
        // The finally block resets the flag even if the decor draw throws, so this view does not
        // stay blank afterwards.
        capturing = true;
        try {
            decorView().draw(canvas);
        } finally {
            capturing = false;
        }
        boxBlur(blurred);
    }

    /** Two passes of a horizontal and a vertical box blur. */
    private static void boxBlur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            // The horizontal pass walks rows (step 1, w apart). The vertical pass swaps the roles:
            // each line is a column whose base is the column index, and it steps by w.
            blurLine(pixels, out, w, h, 1, w);
            blurLine(out, pixels, h, w, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Averages each channel over a window clipped to the line. With RADIUS 3, index 0 averages 4
     * samples and an interior index averages 7. Alpha uses an unsigned shift so a high alpha is
     * not read as negative.
     */
    private static void blurLine(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division rounds each channel down; sums stay small, at most 7 times 255
                // per channel.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // While the window is being captured this view draws nothing, so it never blurs itself.
        if (capturing) return;
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        capture();
        // The separate layer lets the DST_IN gradient fade only this view's blur and tint, not the
        // content beneath it on the canvas.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // blurred is still null if the view has never been at least 8 px on both sides.
        if (blurred != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurred, null, dst, paint);
        }
        // The tint is drawn whether or not a capture exists. The default colour 0 is fully
        // transparent.
        overlayPaint.setColor(overlayColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
        if (gradient) {
            // Alpha runs from opaque at the top to zero at the bottom, so rows at mid-height keep
            // roughly half their alpha.
            fadePaint.setShader(new LinearGradient(0, 0, 0, getHeight(), 0xff000000, 0x00000000, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), getHeight(), fadePaint);
        }
        // Restoring composites the masked layer back onto the view's canvas.
        canvas.restoreToCount(save);
    }
}
