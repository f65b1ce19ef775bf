/*
 * The first test drives InstallingAppIconView's rotation animator by hand and checks that the
 * overlay turns, stops upright when edit mode ends, and is removed on the next setApps. The second
 * runs the whole home screen through HomeHost and sends setting-change and package-change
 * broadcasts. It then checks that an icon-size setting still reaches the view after its app was
 * reloaded.
 */
package app.dragview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.injection.MyApp;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** Job 14: an app still installing shows a turning overlay; leaving edit mode stops it upright, and the installed app drops it. */
@RunWith(testsupport.AppRunner.class)
public class InstallingAppIconViewTest {

    @Test
    public void overlayTurnsUntilStoppedAndGoesWhenInstalled() {
        Context context = RuntimeEnvironment.getApplication();
        InstallingAppIconView view = new InstallingAppIconView(context);
        ItemApplication app = new ItemApplication("Maps", "com.example.maps", "com.example.maps.Main", false, 0);
        view.setApps(app);

        // setApps alone must have started the animator; nothing else here starts it.
        assertTrue(view.rotationAnimator.isRunning());
        // Setting the play time to 5000 ms moves the rotation away from 0 without waiting in real
        // time.
        view.rotationAnimator.setCurrentPlayTime(5000);
        assertNotEquals(0f, view.installIcon.getRotation(), 0.001f);

        view.setEditMode(false);
        assertFalse(view.rotationAnimator.isRunning());
        assertEquals(0f, view.installIcon.getRotation(), 0.001f);

        // A second setApps with the same item removes the overlay, and indexOfChild returns -1 for
        // a view that is no longer a child.
        view.setApps(app);
        assertEquals(-1, view.indexOfChild(view.installIcon));
    }

    @Test
    @Config(application = MyApp.class)
    public void theIconSizeSettingReachesTheIconAfterItsAppChanged() {
        String maps = "com.example.maps";
        // The package is installed before the home screen starts, so the app is laid out on a page
        // that find can search.
        HomeHost.install(maps, "Maps");
        LauncherActivity activity = HomeHost.startHome().get();
        // the settings app gives Maps icon 1 (the live clock), which this view draws
        activity.sendBroadcast(new Intent("com.zentelin.launcherios.setting_change")
                .putExtra("data_id_notification", 2).putExtra("data_pkg", maps)
                .putExtra("data_class_name", maps + ".MainActivity")
                .putExtra("data_icon_change", 1).putExtra("data_show_app", ""));
        // Each idle runs up to a second of queued main-looper work, so the broadcast has been
        // handled before the next step.
        HomeHost.idle(1000);
        InstallingAppIconView view = (InstallingAppIconView) HomeHost.find(activity.launcherView, maps);

        // the app changes (its view takes the reloaded app), then the icon size is set to 20
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:" + maps)));
        HomeHost.idle(1000);
        // Notification id 4 carries the size as a float in data_show_app, here 20.
        activity.sendBroadcast(new Intent("com.zentelin.launcherios.setting_change")
                .putExtra("data_id_notification", 4).putExtra("data_show_app", 20f));
        HomeHost.idle(1000);

        // The side is 20 percent of the screen width, and the icon's width is 5 percent more. For
        // example, a width of 1080 gives 216, and (int)(216 * 1.05) = 226.
        int side = (int) (activity.getResources().getDisplayMetrics().widthPixels * 20f / 100);
        assertEquals((int) (side * 1.05), view.icon.getLayoutParams().width);
    }
}
