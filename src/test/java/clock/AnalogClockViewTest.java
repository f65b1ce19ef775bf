package clock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The analog clock widget draws its face and turns its second hand while it runs, not while the home screen is edited. */
@RunWith(testsupport.AppRunner.class)
public class AnalogClockViewTest {

    @Test
    public void runsUntilEditModeAndResumes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnalogClockView clock = new AnalogClockView(activity);
        ImageView face = new ImageView(activity);
        ItemWidgetAnalog item = new ItemWidgetAnalog(2, 2, "Analog");
        clock.bind(face, item);
        activity.setContentView(clock);

        assertTrue(face.getDrawable() instanceof BitmapDrawable);
        assertNotNull(clock.secondHandView.getDrawable());

        clock.setRunning(true);
        assertTrue(clock.secondHandAnimator.isRunning());
        clock.setEditMode(true);
        assertFalse(clock.secondHandAnimator.isRunning());
        clock.resumeClock();
        assertTrue(clock.secondHandAnimator.isRunning());
    }
}
