/*
 * Sets a 2x2 clock item on a ClockWidgetView and checks that a blank clock face is chosen and a
 * drawable is drawn. It then gives the item a city through setT1 and checks that refresh puts a
 * different drawable object on the icon.
 */
package app.dragview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;

import app.clock.BlankClockView;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the first-run clock widget (style 0) shows its city's time; a new city from the clock card redraws it. */
@RunWith(RobolectricTestRunner.class)
public class ClockWidgetViewTest {

    @Test
    public void firstRunClockDrawsAndRedrawsForANewCity() {
        Context context = RuntimeEnvironment.getApplication();
        ClockWidgetView view = new ClockWidgetView(context);
        // An item built from only its size and name is expected to render through BlankClockView.
        ItemWidgetClock clock = new ItemWidgetClock(2, 2, "Clock");
        view.setApps(clock);

        assertTrue(view.getViewClock() instanceof BlankClockView);
        Drawable first = view.icon.getDrawable();
        assertNotNull(first);

        clock.setT1(new ItemTimeShow("JPN", "Japan", "Asia/Tokyo", "+0900", "Tokyo"));
        view.refresh();
        // The check compares identity, not pixels, so any refresh that makes a new drawable passes
        // even if it looks the same.
        assertNotSame(first, view.icon.getDrawable());
    }
}
