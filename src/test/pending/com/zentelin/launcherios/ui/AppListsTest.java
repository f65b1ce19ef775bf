package com.zentelin.launcherios.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zentelin.launcherios.startup.AppSettings;
import ios.launcher.launcherios.iphone.R;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * App Library categories and hidden apps: each screen lists the installed apps from the store and
 * tells the launcher of a change through setting_change.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListsTest {

    private static final String PKG = "com.example.notes";
    private static final String LABEL = "Notes";

    @Before
    public void installNotes() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = PKG;
        appInfo.nonLocalizedLabel = LABEL;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = PKG;
        packageInfo.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = PKG;
        activityInfo.name = PKG + ".NotesActivity";
        activityInfo.applicationInfo = appInfo;
        activityInfo.nonLocalizedLabel = LABEL;
        UserHandle user = Process.myUserHandle();
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app),
                ClassParameter.from(ActivityInfo.class, activityInfo),
                ClassParameter.from(UserHandle.class, user));
        shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).addActivity(user, launcherInfo);
        AppSettings.INSTANCE.setHideOnboardingLocal(true);
    }

    private static void idle() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The store is written on Dispatchers.IO: wait for it, running the main looper meanwhile. */
    private static <T> T await(Supplier<T> find) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            T found = find.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
            idle();
        }
        throw new AssertionError("timed out");
    }

    /** The hub starts loading the store; the screens below open once it has had time to. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static NavController open(MainActivity activity, int action) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_view_pager_host);
        host.getNavController().navigate(action);
        idle();
        return host.getNavController();
    }

    private static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_view_pager_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The row of the list whose title text is the label. */
    private static View rowOf(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, label)) {
                return row;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Intent lastSettingChange() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = null;
        for (Intent intent : sent) {
            if ("com.zentelin.launcherios.setting_change".equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    @Test
    public void pickingAFolderMovesTheAppIntoThatCategory() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        open(activity, R.id.action_home_fragment_to_app_library_fragment);
        RecyclerView apps = activity.findViewById(R.id.rcvApps);
        View row = await(() -> rowOf(apps, LABEL));
        row.performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        RecyclerView folders = picker.findViewById(R.id.rcv_dialog_list);
        // The folders run suggestion, game, ...: the second is Games (category 0).
        View games = await(() -> folders.getChildCount() > 1 ? folders.getChildAt(1) : null);
        games.performClick();
        idle();
        assertFalse(picker.isShowing());
        Intent change = lastSettingChange();
        assertNotNull(change);
        assertEquals(3, change.getIntExtra("data_id_notification", -1));
        assertEquals(PKG, change.getStringExtra("data_pkg"));
        assertEquals(0, change.getIntExtra("data_show_app", -3));
    }

    @Test
    public void hidingAnAppSavesItAndTellsTheLauncher() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        open(activity, R.id.action_home_fragment_to_app_hidden_fragment);
        RecyclerView list = activity.findViewById(R.id.rcvHiddenApps);
        View row = await(() -> rowOf(list, LABEL));
        row.findViewById(R.id.ivIconChange).performClick();
        idle();
        Intent change = lastSettingChange();
        assertNotNull(change);
        assertEquals(0, change.getIntExtra("data_id_notification", -1));
        assertEquals(PKG, change.getStringExtra("data_pkg"));
        assertFalse(change.getBooleanExtra("data_show_app", true));
    }

    @Test
    public void renamingAnAppSendsItsNewLabel() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        open(activity, R.id.action_home_fragment_to_rename_fragment);
        RecyclerView list = activity.findViewById(R.id.rcvApp);
        View row = await(() -> rowOf(list, LABEL));
        row.performClick();
        idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(rename.isShowing());
        ((TextView) rename.findViewById(R.id.edit_text)).setText("Memo");
        rename.findViewById(R.id.btn_save).performClick();
        idle();
        Intent change = lastSettingChange();
        assertNotNull(change);
        assertEquals(1, change.getIntExtra("data_id_notification", -1));
        assertEquals(PKG, change.getStringExtra("data_pkg"));
        assertEquals("Memo", change.getStringExtra("data_show_app"));
        // The list shows the new name.
        assertNotNull(await(() -> rowOf(list, "Memo")));
    }
}
