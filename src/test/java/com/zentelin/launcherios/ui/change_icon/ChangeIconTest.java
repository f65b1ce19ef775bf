/*
 * Exercises the bundled-icon grid and the reset action of the icon change screens, with a fake
 * Notes app installed before each test. pickIcon and resetIcon perform the two gestures. Both
 * expect the Notes row to be bound already, so each test awaits it first, and both return the last
 * broadcast sent to the launcher. Picks and resets run in sequence on the same rows, so later
 * asserts see the state stored by earlier steps. openSearch is shared with ChangeIconCropTest to
 * reach the search screen through the list's toolbar.
 */
package com.zentelin.launcherios.ui.change_icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.zentelin.launcherios.injection.MyApp;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.SettingsDriver;
import com.zentelin.launcherios.ui.home.HomeItem;
import ios.launcher.launcherios.iphone.R;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import testsupport.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Change an app's icon, from the list and from the search screen: a bundled icon is saved as a
 * file under files/icon_app, the clock icon goes as the live icon 1, and reset brings the app's
 * own icon back; each is stored and reaches the launcher as code 2.
 */
@RunWith(AppRunner.class)
@Config(application = MyApp.class)
public class ChangeIconTest {

    /**
     * Package of the fake app; both the stored row and the broadcast's data_pkg are keyed by it.
     */
    private static final String PKG = "com.example.notes";

    @Before
    public void installNotes() {
        // Runs before each test so the list has a Notes row to show.
        HomeHost.install(PKG, "Notes");
    }

    /** Taps the app's row, then the bundled icon at the index in ChangeIconDialog. */
    private static Intent pickIcon(MainActivity activity, RecyclerView rows, int index) {
        SettingsDriver.rowOf(rows, "Notes").performClick();
        SettingsDriver.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView icons = dialog.findViewById(R.id.rcv_icon);
        // The dialog's icon grid binds its children later, so await retries until the child at
        // index exists; index 2 needs at least three children.
        View icon = SettingsDriver.await(() -> icons.getChildCount() > index ? icons.getChildAt(index) : null);
        icon.performClick();
        SettingsDriver.idle();
        // The pick closes the dialog, and lastSettingChange is read right after that idle, so the
        // broadcast is sent within that pass.
        assertFalse(dialog.isShowing());
        return SettingsDriver.lastSettingChange();
    }

    /** Taps the row's reset and confirms it; returns the broadcast once the row is saved. */
    private static Intent resetIcon(MainActivity activity, RecyclerView rows) {
        // ll_reset is inside the row view, so the reset is reached through the row and not through
        // a dialog.
        SettingsDriver.rowOf(rows, "Notes").findViewById(R.id.ll_reset).performClick();
        SettingsDriver.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_save).performClick();
        SettingsDriver.idle();
        // settle runs before the broadcast is read, so both the returned intent and the stored row
        // reflect the finished reset.
        SettingsDriver.settle(activity);
        return SettingsDriver.lastSettingChange();
    }

    @Test
    public void bundledIconsAreSentAndResetSendsTheOwnIconBack() {
        MainActivity activity = SettingsDriver.start();
        ChangeIconFragment screen = (ChangeIconFragment) SettingsDriver.open(activity,
                HomeItem.ICON_CHANGE, R.id.change_icon_fragment);
        RecyclerView rows = screen.getBinding().appList;
        SettingsDriver.await(() -> SettingsDriver.rowOf(rows, "Notes"));

        // The third bundled icon (calculator) is drawn into a file.
        Intent saved = pickIcon(activity, rows, 2);
        assertEquals(2, saved.getIntExtra("data_id_notification", -1));
        assertEquals(PKG, saved.getStringExtra("data_pkg"));
        assertEquals(0, saved.getIntExtra("data_icon_change", -1));
        // data_show_app holds the drawn file's path, which must exist, sit directly in
        // files/icon_app and have a name that starts with the package.
        File file = new File(saved.getStringExtra("data_show_app"));
        assertTrue(file.exists());
        File iconDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "icon_app");
        assertEquals(iconDir.getAbsolutePath(), file.getParentFile().getAbsolutePath());
        assertTrue(file.getName().startsWith(PKG));

        // The first one (clock) is the live clock icon: id 1, no file.
        Intent clock = pickIcon(activity, rows, 0);
        // Picking again on the same row replaces the file icon; the live id is sent with an empty
        // path, not null.
        assertEquals(2, clock.getIntExtra("data_id_notification", -1));
        assertEquals(1, clock.getIntExtra("data_icon_change", -1));
        assertEquals("", clock.getStringExtra("data_show_app"));
        // settle lets the save finish before the stored icon id is read.
        SettingsDriver.settle(activity);
        assertEquals(1, SettingsDriver.storedApp(PKG).getAppIconChange());

        // The row now offers reset; confirming it sends id 0 with no path, and stores them.
        Intent reset = resetIcon(activity, rows);
        assertEquals(2, reset.getIntExtra("data_id_notification", -1));
        assertEquals(PKG, reset.getStringExtra("data_pkg"));
        assertEquals(0, reset.getIntExtra("data_icon_change", -1));
        assertEquals("", reset.getStringExtra("data_show_app"));
        // The reset clears the stored path to null, while the broadcast carries an empty string.
        assertNull(SettingsDriver.storedApp(PKG).getPathIcon());
    }

    @Test
    public void theSearchScreenStoresTheClockIconAndItsReset() {
        MainActivity activity = SettingsDriver.start();
        SearchChangeIconFragment search = openSearch(activity);
        RecyclerView rows = search.getBinding().appList;
        SettingsDriver.await(() -> SettingsDriver.rowOf(rows, "Notes"));

        // Index 0 is the clock in the grid, so the live id 1 is expected here as well as on the
        // list screen.
        assertEquals(1, pickIcon(activity, rows, 0).getIntExtra("data_icon_change", -1));
        SettingsDriver.settle(activity);
        assertEquals(1, SettingsDriver.storedApp(PKG).getAppIconChange());
        resetIcon(activity, rows);
        // resetIcon already settles, so the stored icon id is back to 0 when it is read here.
        assertEquals(0, SettingsDriver.storedApp(PKG).getAppIconChange());
    }

    /** The change-icon list, then its search screen. */
    static SearchChangeIconFragment openSearch(MainActivity activity) {
        ChangeIconFragment screen = (ChangeIconFragment) SettingsDriver.open(activity,
                HomeItem.ICON_CHANGE, R.id.change_icon_fragment);
        // On this screen the toolbar's right icon opens search; waitFor returns the fragment once
        // navigation reaches the search destination.
        screen.getBinding().toolbar.binding.icRight.performClick();
        SettingsDriver.idle();
        return (SearchChangeIconFragment) SettingsDriver.waitFor(activity, R.id.change_icon_search_fragment);
    }
}
