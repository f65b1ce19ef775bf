/*
 * Opens the widget picker on a started home screen, taps the analog clock row, and reaches the
 * clock through the WidgetPickerItem detail card. With the choreographer paused and a fixed frame
 * delay, animation frames arrive only as looper time advances, so the never-ending second-hand
 * animator rotates by a measurable amount during a two-second idle. Back then closes the card, and
 * the animator must no longer run.
 */
package clock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;

import app.widgethost.WidgetPickerItem;
import app.widgetpicker.AddWidgetPanel;
import app.widgetpicker.WidgetPicker;

import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.view.HomeScreenView;

import ios.launcher.launcherios.iphone.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Job 25: the analog clock's card in the widget picker draws its face and turns its second hand
 * while it shows; Back closes the card and the hand stops.
 */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class AnalogClockViewTest {

    @Test
    public void thePickersAnalogCardRunsItsClockUntilClosed() {
        // The second hand's animator never ends: frames come as the clock moves, as on a screen,
        // not all at one instant.
        ShadowChoreographer.setPaused(true);
        // 16 ms per frame: the 2000 ms idle below delivers about 125 frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        LauncherActivity activity = HomeHost.startHome().get();
        HomeScreenView home = activity.launcherView;
        AddWidgetPanel picker = WidgetPicker.open(home);
        // The row is looked up by the string resource, so it matches whatever label the resources
        // give.
        WidgetPicker.row(picker, activity.getString(R.string.analog_clock)).performClick();
        HomeHost.idle(1000);
        // Both casts throw ClassCastException if the card or its widget view is of another kind.
        AnalogClockView clock = (AnalogClockView) ((WidgetPickerItem) home.widgetDetail).getWidgetView();

        assertTrue(clock.faceView.getDrawable() instanceof BitmapDrawable);
        assertNotNull(clock.secondHandView.getDrawable());
        assertTrue(clock.secondHandAnimator.isRunning());
        float rotation = clock.secondHandView.getRotation();
        HomeHost.idle(2000);
        // Fails if the rotation moved by 0.1 or less, i.e. if the hand did not turn.
        assertNotEquals(rotation, clock.secondHandView.getRotation(), 0.1f);

        activity.onBackPressed();
        HomeHost.idle(1000);
        assertFalse(clock.secondHandAnimator.isRunning());
    }
}
