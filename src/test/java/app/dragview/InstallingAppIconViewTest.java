package app.dragview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zentelin.launcherios.data.model.ItemApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Job 14: an app still installing shows a turning overlay; leaving edit mode stops it upright, and the installed app drops it. */
@RunWith(RobolectricTestRunner.class)
public class InstallingAppIconViewTest {

    @Test
    public void overlayTurnsUntilStoppedAndGoesWhenInstalled() {
        Context context = RuntimeEnvironment.getApplication();
        InstallingAppIconView view = new InstallingAppIconView(context);
        ItemApplication app = new ItemApplication("Maps", "com.example.maps", "com.example.maps.Main", false, 0);
        view.setApps(app);

        assertTrue(view.rotationAnimator.isRunning());
        view.rotationAnimator.setCurrentPlayTime(5000);
        assertNotEquals(0f, view.installIcon.getRotation(), 0.001f);

        view.setEditMode(false);
        assertFalse(view.rotationAnimator.isRunning());
        assertEquals(0f, view.installIcon.getRotation(), 0.001f);

        view.setApps(app);
        assertEquals(-1, view.indexOfChild(view.installIcon));
    }
}
