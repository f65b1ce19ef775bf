/*
 * Drives the App Library, hidden apps and rename screens through SettingsDriver. Each test starts
 * MainActivity, opens a hub entry, finds the Notes row, clicks, idles and reads the last
 * setting_change intent. It then relaunches or settles and reads the stored app back to check that
 * the change lasted. The @Before step installs one app, com.example.notes labeled Notes, so each
 * list has a known row; the rename test also runs HomeHost's launcher so that it can react to the
 * change.
 */
package com.zentelin.launcherios.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.ui.home.HomeItem;
import com.zentelin.launcherios.view.HomeScreenView;
import ios.launcher.launcherios.iphone.R;
import org.junit.Before;
import org.junit.Test;
import com.zentelin.launcherios.injection.MyApp;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import testsupport.AppRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * App Library categories, hidden apps and renames from the list: each screen lists the installed
 * apps from the store and tells the launcher of a change through setting_change; each change is
 * still stored after the hub's view model reloads and after a relaunch.
 */
@RunWith(AppRunner.class)
@Config(application = MyApp.class)
public class AppListsTest {

    private static final String PKG = "com.example.notes";
    private static final String LABEL = "Notes";

    @Before
    public void installNotes() {
        HomeHost.install(PKG, LABEL);
    }

    @Test
    public void pickingAFolderMovesTheAppIntoThatCategory() {
        MainActivity activity = SettingsDriver.start();
        SettingsDriver.open(activity, HomeItem.APP_LIBRARY, R.id.app_library_fragment);
        RecyclerView apps = activity.findViewById(R.id.rcvApps);
        // The row is found through await because the list may not be bound yet when the fragment
        // opens.
        View row = SettingsDriver.await(() -> SettingsDriver.rowOf(apps, LABEL));
        row.performClick();
        SettingsDriver.idle();
        // The folder picker is the latest dialog shown after the click and idle.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        RecyclerView folders = picker.findViewById(R.id.rcv_dialog_list);
        // The folders run suggestion, game, ...: the second is Games (category 0).
        View games = SettingsDriver.await(() -> folders.getChildCount() > 1 ? folders.getChildAt(1) : null);
        games.performClick();
        SettingsDriver.idle();
        // Picking a folder must close the dialog.
        assertFalse(picker.isShowing());
        Intent change = SettingsDriver.lastSettingChange();
        assertNotNull(change);
        // Code 3 is the category change, and data_show_app carries the category, 0 for Games. The
        // default of -3 tells a missing extra apart from category 0.
        assertEquals(3, change.getIntExtra("data_id_notification", -1));
        assertEquals(PKG, change.getStringExtra("data_pkg"));
        assertEquals(0, change.getIntExtra("data_show_app", -3));
        // After a relaunch the app stays in Games, and each category is stored once.
        SettingsDriver.relaunch(activity);
        assertEquals(0, SettingsDriver.storedApp(PKG).getCategory());
        // Ten stored libraries after the relaunch means the second start did not store its
        // categories again.
        assertEquals(10, SettingsDriver.storedLibraries().size());
    }

    @Test
    public void hidingAnAppSavesItAndTellsTheLauncher() {
        MainActivity activity = SettingsDriver.start();
        SettingsDriver.open(activity, HomeItem.HIDDEN_APP, R.id.app_hidden_fragment);
        RecyclerView list = activity.findViewById(R.id.rcvHiddenApps);
        View row = SettingsDriver.await(() -> SettingsDriver.rowOf(list, LABEL));
        // The hide toggle is the row's ivIconChange view, not the row itself.
        row.findViewById(R.id.ivIconChange).performClick();
        SettingsDriver.idle();
        Intent change = SettingsDriver.lastSettingChange();
        assertNotNull(change);
        // Code 0 with data_show_app false tells the launcher to hide the package; the default of
        // true makes a missing extra fail.
        assertEquals(0, change.getIntExtra("data_id_notification", -1));
        assertEquals(PKG, change.getStringExtra("data_pkg"));
        assertFalse(change.getBooleanExtra("data_show_app", true));
        SettingsDriver.relaunch(activity);
        assertTrue(SettingsDriver.storedApp(PKG).isHidden());
    }

    @Test
    public void renamingAnAppSendsItsNewLabel() {
        // The launcher runs as Home: it renames its icon and posts a reload to the hub's view model.
        HomeScreenView home = HomeHost.startHome().get().launcherView;
        MainActivity activity = SettingsDriver.start();
        // Settling first lets the store hold the app's row, so its id can be read before any
        // change.
        SettingsDriver.settle(activity);
        int id = SettingsDriver.storedApp(PKG).getId();
        SettingsDriver.open(activity, HomeItem.RENAME_APP, R.id.rename_app_fragment);
        RecyclerView list = activity.findViewById(R.id.rcvApp);
        View row = SettingsDriver.await(() -> SettingsDriver.rowOf(list, LABEL));
        row.performClick();
        SettingsDriver.idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(rename.isShowing());
        ((TextView) rename.findViewById(R.id.edit_text)).setText("Memo");
        rename.findViewById(R.id.btn_save).performClick();
        SettingsDriver.idle();
        Intent change = SettingsDriver.lastSettingChange();
        assertNotNull(change);
        // Code 1 is the rename, and data_show_app carries the new label as a string; the other
        // changes use the same key for an int or a boolean.
        assertEquals(1, change.getIntExtra("data_id_notification", -1));
        assertEquals(PKG, change.getStringExtra("data_pkg"));
        assertEquals("Memo", change.getStringExtra("data_show_app"));
        // The list shows the new name.
        assertNotNull(SettingsDriver.await(() -> SettingsDriver.rowOf(list, "Memo")));
        // The launcher settles first so that its reload is posted, and then the settings activity
        // settles before the stored label is read.
        HomeHost.settle(home);
        SettingsDriver.settle(activity);
        assertEquals("Memo", SettingsDriver.storedApp(PKG).getLabelChange());
        // A relaunch keeps the name and the row (its id, which the launcher's layout refers to).
        SettingsDriver.relaunch(activity);
        assertEquals("Memo", SettingsDriver.storedApp(PKG).getLabelChange());
        // The same id after the relaunch means the row was updated in place and not replaced.
        assertEquals(id, SettingsDriver.storedApp(PKG).getId());
    }
}
