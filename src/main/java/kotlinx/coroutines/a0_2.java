/*
 * Static helpers for drawing icon images, easing animations, adding scroll bounce and switching
 * the control centre. The three drawing methods each paint onto a new ARGB_8888 bitmap clamped to
 * at least 1×1. Each creates its own Bitmap, Canvas and Paint, so the methods share no state and
 * can be called in any order. The control-centre method returns silently unless the fragment has a
 * context.
 */
package kotlinx.coroutines;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.PathInterpolator;
import android.widget.ScrollView;

import com.zentelin.launcherios.service.ServiceControl;
import com.zentelin.launcherios.ui.controlcenter.ui.home.HomeControlCenterFrag;
import com.zentelin.launcherios.utils.LauncherUtils;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

/**
 * The app's static helpers that R8 merged into this holder: icon bitmaps, the clock icon, bezier
 * interpolators, the bounce over-scroll and the control-centre switch. (D, a colour lerp, served
 * only com.google.common.reflect.j_2, a merged class left out for good.) The holder's
 * kotlinx.coroutines members are called through kotlinx.coroutines' public API instead.
 */
public final class a0_2 {

    /**
     * The constructor is private and nothing here calls it, so the class only serves its static
     * methods.
     */
    private a0_2() {
    }

    /**
     * A mutable size × size icon background: a light grey rounded square with the given corner
     * radius (42/180 of the size for launcher icons), as an app shows while it installs.
     */
    public static Bitmap g(Context context, int size, float radius) {
        // Math.max turns a size of 0 or below into a 1×1 bitmap, since createBitmap rejects
        // non-positive dimensions. The RectF still uses the raw size, so such a call draws
        // nothing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(size, 1), Math.max(size, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#d9d9de"));
        canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        return bitmap;
    }

    /**
     * The installing overlay: twelve spokes round the centre, fading round the circle, on a
     * transparent size × size bitmap; the view turns it slowly.
     */
    public static Bitmap k(int size) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(size, 1), Math.max(size, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width and spoke positions scale with size. For size 96 the stroke is 4 px, and
        // each spoke runs from 26.88 to 15.36 px above the centre at 48.
        paint.setStrokeWidth(size / 24f);
        float c = size / 2f;
        for (int i = 0; i < 12; i++) {
            // Alpha drops by 16 per spoke, so spoke 0 is opaque at 255 and spoke 11 has 255 − 176
            // = 79; every value stays within 0–255 because i never exceeds 11.
            paint.setColor(Color.argb(255 - i * 16, 110, 110, 115));
            canvas.save();
            // The save/rotate/restore steps turn the canvas 30° per spoke about the centre, so one
            // vertical line lands at 12 evenly spaced angles without the rotations adding up.
            canvas.rotate(i * 30f, c, c);
            canvas.drawLine(c, c - size * 0.28f, c, c - size * 0.16f, paint);
            canvas.restore();
        }
        return bitmap;
    }

    /**
     * The clock app's icon background: a white rounded square (radius 42/180 of the size) with a
     * clock face showing the current time.
     */
    public static Bitmap bmBgClock(Context context, int size, float radius) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(size, 1), Math.max(size, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        float c = size / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(c, c, size * 0.42f, paint);
        paint.setColor(Color.BLACK);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(size / 60f);
        // Hour ticks run between 0.39 and 0.35 of the size above the centre, so they sit just
        // inside the face of radius 0.42 × size.
        for (int i = 0; i < 12; i++) {
            canvas.save();
            canvas.rotate(i * 30f, c, c);
            canvas.drawLine(c, c - size * 0.39f, c, c - size * 0.35f, paint);
            canvas.restore();
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        float minutes = now.get(java.util.Calendar.MINUTE);
        // Calendar.HOUR is the 12-hour field (0–11), with the minutes added as a fraction. At
        // 3:30, hours is 3.5, so the hour hand turns 105° and the minute hand 30 × 6 = 180°.
        float hours = now.get(java.util.Calendar.HOUR) + minutes / 60f;
        paint.setStrokeWidth(size / 30f);
        canvas.save();
        canvas.rotate(hours * 30f, c, c);
        canvas.drawLine(c, c, c, c - size * 0.22f, paint);
        canvas.restore();
        canvas.save();
        canvas.rotate(minutes * 6f, c, c);
        canvas.drawLine(c, c, c, c - size * 0.33f, paint);
        canvas.restore();
        paint.setColor(Color.parseColor("#ff9500"));
        paint.setStrokeWidth(size / 90f);
        canvas.save();
        // The second hand turns 6° per second and extends 0.06 of the size past the centre. The
        // hub circle drawn after restore has radius size/40, for example 3 px at size 120.
        canvas.rotate(now.get(java.util.Calendar.SECOND) * 6f, c, c);
        canvas.drawLine(c, c + size * 0.06f, c, c - size * 0.36f, paint);
        canvas.restore();
        canvas.drawCircle(c, c, size / 40f, paint);
        return bitmap;
    }

    /** A cubic bezier easing from (0,0) to (1,1) through the control points (x1,y1) and (x2,y2). */
    public static PathInterpolator w(double x1, double y1, double x2, double y2) {
        // The doubles are narrowed to float. For example, w(0.42, 0, 0.58, 1) gives the standard
        // symmetric ease-in-out curve.
        return new PathInterpolator((float) x1, (float) y1, (float) x2, (float) y2);
    }

    /**
     * Gives the scroll view the iOS bounce at both ends (the overscroll-decor library); callers
     * set the returned decor's state listener.
     */
    public static IOverScrollDecor W(ScrollView scrollView) {
        return new VerticalOverScrollBounceEffectDecorator(new ScrollViewOverScrollDecorAdapter(scrollView));
    }

    /**
     * Turns the control centre on or off: the choice is saved, the screen's switch shows it and
     * ServiceControl is told under "ena_control_center". Kind 1 comes after the enable flow,
     * kind 2 from switching it off.
     */
    public static void Y(HomeControlCenterFrag fragment, int kind, boolean enabled) {
        Context context = fragment.getContext();
        // A fragment without a context has nowhere to save the setting or start the service from,
        // so the call changes nothing.
        if (context == null) {
            return;
        }
        // The choice is saved before the switch and the service are updated. The binding check
        // lets the setting and the service still be updated when the fragment's view is gone.
        LauncherUtils.saveControlCenterEnabled(context, enabled);
        if (fragment.getBinding() != null) {
            fragment.getBinding().svActive.setStatus(enabled);
        }
        // The service is started on every call with the new value as a boolean extra, so
        // ServiceControl receives the on and off cases alike.
        Intent intent = new Intent(context, ServiceControl.class);
        intent.putExtra("ena_control_center", enabled);
        context.startService(intent);
    }
}
