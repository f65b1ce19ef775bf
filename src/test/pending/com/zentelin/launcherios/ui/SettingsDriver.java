package com.zentelin.launcherios.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Starts the settings app as its user does and walks its screens; shared by the screen tests. */
public final class SettingsDriver {

    private SettingsDriver() {
    }

    /** MainActivity past onboarding, on the hub, with time for the store to load. */
    public static MainActivity start() {
        AppSettings.INSTANCE.setHideOnboardingLocal(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            sleep(50);
            idle();
        }
        return activity;
    }

    /** Debounced views take a tap only 500 ms after the last one; animations end within a second. */
    public static void idle() {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on Dispatchers.IO, running the main looper meanwhile. */
    public static <T> T await(Supplier<T> find) {
        for (int i = 0; i < 100; i++) {
            T found = find.get();
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            sleep(50);
            idle();
        }
        throw new AssertionError("timed out");
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static NavController nav(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_view_pager_host))
                .getNavController();
    }

    public static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_view_pager_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits until the graph stands on the destination and its fragment has its view. */
    public static Fragment waitFor(MainActivity activity, int destination) {
        return await(() -> {
            if (nav(activity).getCurrentDestination() == null
                    || nav(activity).getCurrentDestination().getId() != destination) {
                return null;
            }
            Fragment fragment = current(activity);
            return fragment != null && fragment.getView() != null && fragment.isResumed() ? fragment : null;
        });
    }

    /** Follows one of the graph's actions from the current screen. */
    public static Fragment open(MainActivity activity, int action, int destination) {
        nav(activity).navigate(action);
        idle();
        return waitFor(activity, destination);
    }

    /** The last setting_change broadcast, which the launcher acts on. */
    public static Intent lastSettingChange() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = null;
        for (Intent intent : sent) {
            if ("com.zentelin.launcherios.setting_change".equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    /** Installs a launchable app that LauncherApps lists. */
    public static void installApp(String pkg, String label) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        appInfo.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = pkg;
        activityInfo.name = pkg + ".MainActivity";
        activityInfo.applicationInfo = appInfo;
        activityInfo.nonLocalizedLabel = label;
        UserHandle user = Process.myUserHandle();
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app),
                ClassParameter.from(ActivityInfo.class, activityInfo),
                ClassParameter.from(UserHandle.class, user));
        shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).addActivity(user, launcherInfo);
    }

    /** The row of the list that shows the label. */
    public static View rowOf(RecyclerView list, String label) {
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
}
