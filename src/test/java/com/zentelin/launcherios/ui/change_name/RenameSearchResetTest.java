/*
 * Runs one long scenario over the rename screens, with Maps and Notes installed before the test.
 * rename always types Atlas and reset confirms the restore. Both helpers return the last broadcast
 * to the launcher, so the test reads data_pkg and data_show_app right after each. The search
 * screen is first filtered by typing, then used to rename and reset. Maps is then renamed again,
 * so the list screen, reached with back, starts with an Atlas row to reset.
 */
package com.zentelin.launcherios.ui.change_name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.FragmentChangeNameBinding;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.home.HomeItem;
import com.zentelin.launcherios.ui.SettingsDriver;
import ios.launcher.launcherios.iphone.R;
import org.junit.Before;
import org.junit.Test;
import com.zentelin.launcherios.injection.MyApp;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import testsupport.AppRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rename apps: the search screen filters the list by the typed text, renames from it and resets
 * (stored too); the list screen's reset gives an app its own name back. Each change reaches the
 * launcher as code 1.
 */
@RunWith(AppRunner.class)
@Config(application = MyApp.class)
public class RenameSearchResetTest {

    @Before
    public void installApps() {
        // Two apps give the filter something to hide: MAP keeps Maps and drops Notes.
        HomeHost.install("com.example.maps", "Maps");
        HomeHost.install("com.example.notes", "Notes");
    }

    /** Renames the app of the row to Atlas through its dialog; returns the broadcast. */
    private static Intent rename(View row) {
        row.performClick();
        SettingsDriver.idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(rename.isShowing());
        ((TextView) rename.findViewById(R.id.edit_text)).setText("Atlas");
        // The field is filled before Save is tapped, so the saved label is exactly Atlas.
        rename.findViewById(R.id.btn_save).performClick();
        SettingsDriver.idle();
        return SettingsDriver.lastSettingChange();
    }

    /** Taps the row's reset, shown for a renamed app, and confirms it; returns the broadcast. */
    private static Intent reset(View row) {
        View reset = row.findViewById(R.id.tv_reset);
        // reset requires tv_reset to be visible, so the helper fails at this check on a row that
        // does not show it.
        assertEquals(View.VISIBLE, reset.getVisibility());
        reset.performClick();
        SettingsDriver.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_save).performClick();
        SettingsDriver.idle();
        return SettingsDriver.lastSettingChange();
    }

    @Test
    public void searchFiltersAndRenamesThenResetRestoresTheName() {
        MainActivity activity = SettingsDriver.start();
        ChangeNameFragment list = (ChangeNameFragment) SettingsDriver.open(activity,
                HomeItem.RENAME_APP, R.id.rename_app_fragment);
        RecyclerView rows = list.getBinding().appList;
        // await retries until rowOf finds Notes, so the list is bound before the toolbar is used.
        SettingsDriver.await(() -> SettingsDriver.rowOf(rows, "Notes"));

        // The toolbar's search icon opens the search screen after its interstitial.
        list.getBinding().toolbar.binding.icRight.performClick();
        SettingsDriver.idle();
        SearchChangeNameFragment search = (SearchChangeNameFragment) SettingsDriver.waitFor(activity,
                R.id.rename_app_search_fragment);
        FragmentChangeNameBinding searchBinding = search.getBinding();
        RecyclerView found = searchBinding.appList;
        SettingsDriver.await(() -> SettingsDriver.rowOf(found, "Notes"));
        EditText field = searchBinding.toolbar.binding.flCustomView.findViewById(R.id.edtSearch);
        // Uppercase MAP still finds Maps below, so the filter does not depend on case.
        field.setText("MAP");
        // await stops only on a non-null value, so the missing Notes row is turned into TRUE; the
        // wait ends once the filter has removed it.
        SettingsDriver.await(() -> SettingsDriver.rowOf(found, "Notes") == null ? Boolean.TRUE : null);
        View maps = SettingsDriver.rowOf(found, "Maps");
        assertNotNull(maps);
        AppNameAdapter adapter = (AppNameAdapter) found.getAdapter();
        // One item in the adapter shows that Notes was removed from the adapter's data, not just
        // from the visible rows.
        assertEquals(1, adapter.getItemCount());

        Intent renamed = rename(maps);
        assertEquals(1, renamed.getIntExtra("data_id_notification", -1));
        assertEquals("com.example.maps", renamed.getStringExtra("data_pkg"));
        assertEquals("Atlas", renamed.getStringExtra("data_show_app"));

        // Reset on the search screen stores the own name again; then the app is renamed once more.
        Intent searchReset = reset(SettingsDriver.await(() -> SettingsDriver.rowOf(found, "Atlas")));
        // The reset sends the app's own label, Maps, as the name to show.
        assertEquals("Maps", searchReset.getStringExtra("data_show_app"));
        SettingsDriver.settle(activity);
        assertEquals("Maps", SettingsDriver.storedApp("com.example.maps").getLabelChange());
        // Renaming Maps again leaves an Atlas row for the list screen to reset after going back.
        rename(SettingsDriver.await(() -> SettingsDriver.rowOf(found, "Maps")));

        // Back on the list, the renamed app offers its reset.
        searchBinding.toolbar.binding.llBack.performClick();
        SettingsDriver.idle();
        // The list fragment is fetched again after back, and its RecyclerView is read anew instead
        // of reusing the earlier rows.
        ChangeNameFragment back = (ChangeNameFragment) SettingsDriver.waitFor(activity, R.id.rename_app_fragment);
        RecyclerView again = back.getBinding().appList;
        View atlas = SettingsDriver.await(() -> SettingsDriver.rowOf(again, "Atlas"));
        Intent restored = reset(atlas);
        assertEquals(1, restored.getIntExtra("data_id_notification", -1));
        assertEquals("com.example.maps", restored.getStringExtra("data_pkg"));
        assertEquals("Maps", restored.getStringExtra("data_show_app"));
        // The Maps row is back and the Atlas row is gone, so the list shows the reset as well as
        // broadcasting it.
        assertNotNull(SettingsDriver.await(() -> SettingsDriver.rowOf(again, "Maps")));
        assertNull(SettingsDriver.rowOf(again, "Atlas"));
    }
}
