package app.widgethost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dragview.LauncherItemView;
import app.dragview.SystemWidgetView;
import app.launcher.grid.GridLayout;
import app.widgetpicker.AddWidgetPanel;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetSystem;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.view.HomeScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 22: another app's widget from the picker asks for the bind, then its configure activity,
 * and lands on the home page under the bound id.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class AddSystemWidgetTest {

    @Test
    public void bindConfigureThenPlace() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppWidgetProviderInfo info = provider();
        AppWidgetManager launcherManager = activity.getAppWidgetManager();
        shadowOf(launcherManager).addInstalledProvider(info);
        AppWidgetManager activityManager = AppWidgetManager.getInstance(activity);
        if (activityManager != launcherManager) {
            shadowOf(activityManager).addInstalledProvider(info);
        }
        HomeScreenView home = activity.launcherView;
        home.setPageShow(1);
        home.showPickWidget();
        AddWidgetPanel picker = home.viewPickWidget;

        // The picker row of the provider opens its card; Add asks for the bind (not allowed by default).
        int position = picker.adapter.filtered.indexOf(info);
        RecyclerView.ViewHolder row = picker.adapter.onCreateViewHolder(new FrameLayout(activity), 1);
        picker.adapter.onBindViewHolder(row, position);
        row.itemView.performClick();
        home.widgetDetail.addButton.performClick();

        ShadowActivity shadow = shadowOf((Activity) activity);
        Intent bind = shadow.getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        int id = bind.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

        // The user allows it: the id is bound and the answer comes back with request code 50.
        shadowOf(launcherManager).bindAppWidgetId(id, info.provider);
        shadow.receiveResult(bind, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        Intent configure = shadow.getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, configure.getAction());
        assertEquals(info.configure, configure.getComponent());

        shadow.receiveResult(configure, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        ShadowLooper.idleMainLooper();

        // Placed under the bound id, showing the launcher host's view of that id.
        SystemWidgetView placed = placed(home, id);
        assertNotNull(placed);
        assertEquals(id, placed.hostView.getAppWidgetId());
    }

    private static AppWidgetProviderInfo provider() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.notes", "com.example.notes.NoteWidget");
        info.configure = new ComponentName("com.example.notes", "com.example.notes.NoteConfigure");
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = "com.example.notes";
        receiver.name = "com.example.notes.NoteWidget";
        receiver.nonLocalizedLabel = "Notes";
        receiver.applicationInfo = new ApplicationInfo();
        receiver.applicationInfo.packageName = "com.example.notes";
        info.providerInfo = receiver;
        return info;
    }

    private static SystemWidgetView placed(HomeScreenView home, int id) {
        for (Object page : home.getArrPage()) {
            if (page instanceof GridLayout) {
                for (LauncherItemView view : ((GridLayout) page).arrLauncher) {
                    if (view instanceof SystemWidgetView && ((ItemWidgetSystem) view.getApps()).getId() == id) {
                        return (SystemWidgetView) view;
                    }
                }
            }
        }
        return null;
    }
}
