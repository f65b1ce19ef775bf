/*
 * Plays the system side of adding another app's widget. The provider is registered in
 * Robolectric's widget manager, and the bind and configure screens are answered with the results a
 * user's choices give. The order is fixed: the picker's Add asks for a bind, the bind's result
 * starts configure, and configure's result places the widget or not. The placed helper scans the
 * grid pages for a system widget by its bound id, so the same lookup works after a fresh start.
 */
package app.widgethost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;

import app.dragview.LauncherItemView;
import app.dragview.SystemWidgetView;
import app.launcher.grid.GridLayout;
import app.launcher.grid.SwipePage;
import app.widgetpicker.AddWidgetPanel;
import app.widgetpicker.WidgetPicker;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetSystem;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.view.HomeScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 22: another app's widget, picked from the list in the picker, asks for the bind (request
 * code 50), then its configure activity (51), and lands on the home page under the bound id, where
 * the next start shows it again.
 */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class AddSystemWidgetTest {

    @Test
    public void bindConfigureThenPlace() {
        ActivityController<LauncherActivity> controller = HomeHost.startHome();
        LauncherActivity activity = controller.get();
        AppWidgetProviderInfo info = provider();
        // The launcher keeps its own manager; if AppWidgetManager.getInstance gives a different
        // object, the provider is registered there too, so whichever one is asked lists it.
        AppWidgetManager launcherManager = activity.getAppWidgetManager();
        shadowOf(launcherManager).addInstalledProvider(info);
        AppWidgetManager activityManager = AppWidgetManager.getInstance(activity);
        if (activityManager != launcherManager) {
            shadowOf(activityManager).addInstalledProvider(info);
        }
        HomeScreenView home = activity.launcherView;
        AddWidgetPanel picker = WidgetPicker.open(home);

        // The provider's row opens its card; Add asks for the bind (not allowed by default).
        WidgetPicker.row(picker, "Notes").performClick();
        HomeHost.idle(1000);
        home.widgetDetail.addButton.performClick();
        HomeHost.idle(1000);
        ShadowActivity shadow = shadowOf((Activity) activity);
        // Binding is not allowed by default, so Add starts the system bind request instead of
        // binding at once.
        Intent bind = shadow.getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        // The -1 is only a default for a missing extra; the id read is the one the launcher put in
        // the request.
        int id = bind.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

        // The user allows it: the id is bound and the answer comes back with request code 50.
        shadowOf(launcherManager).bindAppWidgetId(id, info.provider);
        // receiveResult routes the answer to onActivityResult with the request code the bind
        // intent was started with.
        shadow.receiveResult(bind, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        Intent configure = shadow.getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, configure.getAction());
        // The configure request targets exactly the component set in provider().
        assertEquals(info.configure, configure.getComponent());

        shadow.receiveResult(configure, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        HomeHost.idle(1000);

        // Placed under the bound id, showing the launcher host's view of that id.
        SystemWidgetView placed = placed(home, id);
        assertNotNull(placed);
        // The host view shows the same id the bind used.
        assertEquals(id, placed.hostView.getAppWidgetId());

        // After Done it is on the home screen of the next start, under the same id.
        home.doneButton.performClick();
        HomeHost.idle(1000);
        // Waits until the widget is saved under "SYSTEM" before the activity is torn down, or the
        // next start could miss it.
        WidgetPicker.waitForSaved(activity, "SYSTEM");
        // The first activity is fully destroyed so the next start builds its home anew.
        controller.pause().stop().destroy();
        SystemWidgetView again = placed(HomeHost.startHome().get().launcherView, id);
        assertNotNull(again);
        assertEquals(id, again.hostView.getAppWidgetId());
    }

    @Test
    public void aCancelledConfigureScreenPlacesNothing() {
        LauncherActivity activity = HomeHost.startHome().get();
        AppWidgetProviderInfo info = provider();
        AppWidgetManager manager = activity.getAppWidgetManager();
        shadowOf(manager).addInstalledProvider(info);
        // Same double registration as in the first test.
        if (AppWidgetManager.getInstance(activity) != manager) {
            shadowOf(AppWidgetManager.getInstance(activity)).addInstalledProvider(info);
        }
        // Notes's widget is added and its bind allowed, as above
        HomeScreenView home = activity.launcherView;
        WidgetPicker.row(WidgetPicker.open(home), "Notes").performClick();
        HomeHost.idle(1000);
        home.widgetDetail.addButton.performClick();
        HomeHost.idle(1000);
        ShadowActivity shadow = shadowOf((Activity) activity);
        Intent bind = shadow.getNextStartedActivity();
        int id = bind.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        shadowOf(manager).bindAppWidgetId(id, info.provider);
        shadow.receiveResult(bind, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));

        // the configure screen is left with Back; its answer still names the id
        Intent configure = shadow.getNextStartedActivity();
        // The cancel result still names the id, so only the result code keeps the widget off the
        // page.
        shadow.receiveResult(configure, Activity.RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        HomeHost.idle(1000);

        // Null means no grid page holds a system widget with that id.
        assertNull(placed(home, id));
    }

    private static AppWidgetProviderInfo provider() {
        // The provider info is filled in by hand: provider and configure components, plus a
        // receiver ActivityInfo in the same package.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.notes", "com.example.notes.NoteWidget");
        info.configure = new ComponentName("com.example.notes", "com.example.notes.NoteConfigure");
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = "com.example.notes";
        receiver.name = "com.example.notes.NoteWidget";
        // This non-localised label is the text the picker row is matched on in both tests.
        receiver.nonLocalizedLabel = "Notes";
        receiver.applicationInfo = new ApplicationInfo();
        receiver.applicationInfo.packageName = "com.example.notes";
        info.providerInfo = receiver;
        return info;
    }

    private static SystemWidgetView placed(HomeScreenView home, int id) {
        // Only GridLayout pages are searched; other page kinds are skipped.
        for (SwipePage page : home.arrPage) {
            if (page instanceof GridLayout) {
                for (LauncherItemView view : ((GridLayout) page).arrLauncher) {
                    // Every SystemWidgetView's item is cast to ItemWidgetSystem; the first whose
                    // id matches is returned, else null after all pages.
                    if (view instanceof SystemWidgetView && ((ItemWidgetSystem) view.getApps()).getId() == id) {
                        return (SystemWidgetView) view;
                    }
                }
            }
        }
        return null;
    }
}
