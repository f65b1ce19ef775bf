/*
 * Drives a LetterBar with made-up touch events and records what its letter listener hears,
 * checking that a drag reports a letter only when the row under the finger changes.
 */
package app.launcher.sidebar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The App Library's A-Z bar reports the letter under the finger, once per change, while it drags. */
@RunWith(RobolectricTestRunner.class)
public class LetterBarTest {

    private static MotionEvent event(int action, float y) {
        // Down time and event time are the same instant; x stays at 5, inside the bar's 20 px
        // width.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 5f, y, 0);
    }

    @Test
    public void dragReportsEachNewLetter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LetterBar bar = new LetterBar(activity);
        // 27 rows of 10 px: A at 0-9, B at 10-19, C at 20-29, '#' at 260-269
        bar.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        // Layout is needed so the bar has its 270 px height to divide into 27 rows.
        bar.layout(0, 0, 20, 270);
        ArrayList<String> letters = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(letters::add);
        bar.onTouchEvent(event(MotionEvent.ACTION_DOWN, 5f));
        // 8 px is still row A, so nothing is reported; 25 px falls in row C, and B is never
        // reported because no event lands in 10-19.
        bar.onTouchEvent(event(MotionEvent.ACTION_MOVE, 8f));
        bar.onTouchEvent(event(MotionEvent.ACTION_MOVE, 25f));
        bar.onTouchEvent(event(MotionEvent.ACTION_MOVE, 265f));
        // The up at 265 px stays on '#', so nothing more is added.
        bar.onTouchEvent(event(MotionEvent.ACTION_UP, 265f));
        assertEquals(Arrays.asList("A", "C", "#"), letters);
    }
}
