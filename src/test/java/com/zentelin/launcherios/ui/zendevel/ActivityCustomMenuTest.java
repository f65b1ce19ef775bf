/*
 * Drives ActivityCustomMenu under Robolectric in two modes, chosen by the "data_pkg" extra: the
 * device list and the favourites list. Each test builds the activity with setup(), changes its
 * icon grid, then pauses and stops the controller, because the stored JSON in "sharedpreferences"
 * and the started service are only checked after stop. The pick helper taps a grid slot, then
 * chooses a row in the AppPickDialog that opens. It polls the main looper until the picker's list
 * has loaded.
 */
package com.zentelin.launcherios.ui.zendevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.grid.FavoritesGrid;
import app.ui.picker.AppPickDialog;

import com.zentelin.launcherios.launcher.HomeHost;

import org.robolectric.RuntimeEnvironment;

import com.zentelin.launcherios.service.ServiceControl;
import com.zentelin.launcherios.ui.zendevel.a_menu.ActivityCustomMenu;

import ios.launcher.launcherios.iphone.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import v7.WidgetRenderUtils;

/** Job 56: the device list opens with its defaults and is stored, and sent as code 24, on leaving; picked favourites keep their apps. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCustomMenuTest {

    @Test
    public void theDeviceListIsStoredAndSentWhenTheScreenStops() {
        Application app = RuntimeEnvironment.getApplication();
        // The extra carries the string resource id itself, not its text, and the next assertion
        // expects the same id back in menuView.pickerType.
        Intent intent = new Intent(app, ActivityCustomMenu.class).putExtra("data_pkg", R.string.custom_device);
        ActivityController<ActivityCustomMenu> controller = Robolectric.buildActivity(ActivityCustomMenu.class, intent).setup();
        ActivityCustomMenu activity = controller.get();
        assertEquals(R.string.custom_device, activity.menuView.pickerType);
        // On a fresh preference store the grid starts with exactly as many slots as there are
        // default action ids.
        assertEquals(WidgetRenderUtils.getDefaultActionIds().size(), activity.menuView.iconGrid.getSize());

        // List.of returns an immutable list, so it is wrapped in an ArrayList before the grid
        // receives it.
        activity.menuView.iconGrid.setModes(new ArrayList<>(List.of(5, 16, 17)));
        // The assertions below rely on this stop: the stored list and the service start are
        // expected only after the screen leaves.
        controller.pause().stop();

        // The three ids are expected back as compact JSON with no spaces, in the order set: 5, 16,
        // 17.
        assertEquals("[5,16,17]", activity.getSharedPreferences("sharedpreferences", 0).getString("arr_device_assistive", ""));
        // getNextStartedService pops the oldest recorded start, so this is the first service the
        // activity started.
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(ServiceControl.class.getName(), sent.getComponent().getClassName());
        // The default 0 makes a missing extra fail the comparison with 24 instead of throwing.
        assertEquals(24, sent.getIntExtra("data_id_notification", 0));
    }

    @Test
    public void pickedFavouritesAreStoredWithTheirPackages() {
        // Installing two packages gives the picker two rows to choose from.
        HomeHost.install("com.example.chat", "Chat");
        HomeHost.install("com.example.mail", "Mail");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ActivityCustomMenu.class).putExtra("data_pkg", R.string.custom_favorite);
        ActivityController<ActivityCustomMenu> controller = Robolectric.buildActivity(ActivityCustomMenu.class, intent).setup();
        FavoritesGrid grid = controller.get().menuView.iconGrid;
        // Two slots, each given an app from the picker (the second pick checks the first for a duplicate).
        pick((View) grid.items.get(0), 0);
        pick((View) grid.items.get(1), 1);
        controller.pause().stop();

        // Read through the application, since the activity's store with the same name and mode 0
        // is the same file.
        String saved = app.getSharedPreferences("sharedpreferences", 0).getString("arr_fav_assistive", "");
        // The message argument prints the whole stored string if the package is missing.
        assertTrue(saved, saved.contains("\"packageName\":\"com.example.chat\""));
        assertTrue(saved, saved.contains("\"packageName\":\"com.example.mail\""));
    }

    /** A tap on the slot, then on the app at the position in the picker that opens (its apps load in the background). */
    private static void pick(View slot, int position) {
        // Down and up share one timestamp and the point (5, 5), so the slot sees a zero-length tap
        // inside its bounds.
        long down = SystemClock.uptimeMillis();
        slot.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        slot.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 5f, 5f, 0));
        // idleFor advances the paused main looper by 500 ms, running posted work such as showing
        // the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The latest dialog is the picker this tap opened, and child 1 of its content layout is
        // expected to become the app list.
        ViewGroup dialog = ((AppPickDialog) ShadowDialog.getLatestDialog()).contentLayout;
        // Up to 100 rounds of a real 20 ms sleep plus 100 ms of looper time, until child 1 is a
        // RecyclerView with more than position rows; for position 1 that means at least two rows.
        // The real sleep gives the background load time to finish.
        for (int i = 0; i < 100 && !(dialog.getChildAt(1) instanceof RecyclerView
                && ((RecyclerView) dialog.getChildAt(1)).getChildCount() > position); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ((RecyclerView) dialog.getChildAt(1)).getChildAt(position).performClick();
        // Lets the click's posted work finish before the next pick or the stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
