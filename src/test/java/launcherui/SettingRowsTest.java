/*
 * Checks two settings-row widgets through direct calls. SeekBarView turns touch x positions into a
 * 0 to 100 position and clamps past either end. ChoiceToggle reports false for its second choice
 * and true for its first through its check listener.
 */
package launcherui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings rows: a touch on the bar picks a clamped position; the two-way toggle reports its side. */
@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds a single-pointer event at the given x with a fixed y of 10 and equal down and event
     * times.
     */
    private static MotionEvent touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, 10, 0);
    }

    @Test
    public void barTouchPicksAClampedPosition() {
        SeekBarView bar = new SeekBarView(activity);
        // The width leaves 800 px between the two radius-wide ends, so a touch at radius + 400
        // lies halfway and is expected to give 50 of 100.
        bar.layout(0, 0, (int) (800 + 2 * bar.radius), 60);
        List<Long> seen = new ArrayList<>();
        bar.setOnSeekBarChangeListener(new SeekListener() {
            @Override
            public void onSeekChanged(View row, long position) {
                seen.add(position);
            }

            @Override
            public void onSeekEnd(View row, long position) {
            }

            @Override
            public void onSeekStart() {
            }
        });
        bar.onTouchEvent(touch(MotionEvent.ACTION_DOWN, bar.radius + 400));
        // x = 5000 lies far past the right end and clamps to 100; x = -50 lies before the left end
        // and clamps to 0.
        bar.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 5000));
        bar.onTouchEvent(touch(MotionEvent.ACTION_MOVE, -50));
        assertEquals(List.of(50L, 100L, 0L), seen);
        // setPos clamps as well: 250 is stored as the maximum, 100.
        bar.setPos(250);
        assertEquals(100, bar.getPos());
    }

    @Test
    public void toggleReportsTheSideTapped() {
        ChoiceToggle toggle = new ChoiceToggle(activity);
        // The choice views and the listener are assigned directly as fields, so the toggle is
        // tested without inflating a layout.
        toggle.choiceViews = new ImageView[]{new ImageView(activity), new ImageView(activity)};
        toggle.choiceViews[0].setOnClickListener(new FirstChoiceClickListener(toggle));
        toggle.choiceViews[1].setOnClickListener(new SecondChoiceClickListener(toggle));
        List<Boolean> seen = new ArrayList<>();
        toggle.checkListener = (button, checked) -> seen.add(checked);
        toggle.choiceViews[1].performClick();
        toggle.choiceViews[0].performClick();
        assertEquals(List.of(false, true), seen);
    }
}
