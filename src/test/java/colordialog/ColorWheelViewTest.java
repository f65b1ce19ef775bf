/*
 * Builds the colour dialog in a plain activity and swaps in a ScaledWheelRenderer. The wheel view
 * is forced to an exact 600×600 size with one draw, then touched at its centre and at its right
 * edge. Each touch should set selectedColor and notify every listener once.
 */
package colordialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wheel.ScaledWheelRenderer;

/** The colour dialog's wheel: a touch picks the colour under the finger and tells the listeners. */
@RunWith(RobolectricTestRunner.class)
public class ColorWheelViewTest {

    @Test
    public void touchPicksTheColourUnderTheFinger() {
        org.robolectric.android.controller.ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The theme must be set before setup() creates the activity, so the dialog's views inflate
        // with AppCompat attributes.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Activity activity = controller.setup().get();
        ColorDialogBuilder dialog = ColorDialogBuilder.create(activity);
        ScaledWheelRenderer renderer = new ScaledWheelRenderer();
        renderer.sizeFactor = 1.2f;
        dialog.colorView.setRenderer(renderer);
        dialog.colorView.setDensity(12);
        // A one-element array lets the lambda count calls.
        int[] told = {0};
        dialog.colorView.listeners.add(() -> told[0]++);
        dialog.build().show();
        // 0x40000000 is MeasureSpec.EXACTLY, so the view measures to exactly 600 px in both
        // directions.
        dialog.colorView.measure(600 | 0x40000000, 600 | 0x40000000);
        dialog.colorView.layout(0, 0, 600, 600);
        // One draw into an offscreen 600×600 bitmap runs the renderer before any touch is sent.
        dialog.colorView.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(600, 600, android.graphics.Bitmap.Config.ARGB_8888)));

        long now = SystemClock.uptimeMillis();
        // The centre dot is white (no saturation); a dot at the right edge is fully saturated red.
        dialog.colorView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        assertEquals(Color.WHITE, dialog.colorView.selectedColor);
        // x=549 lies 249 px right of the centre at 300, on the horizontal line through it.
        dialog.colorView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 549, 300, 0));
        assertEquals(Color.RED, dialog.colorView.selectedColor);
        // One notification per touch: DOWN plus MOVE makes 2.
        assertEquals(2, told[0]);
    }
}
