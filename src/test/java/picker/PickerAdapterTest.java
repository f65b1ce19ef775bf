/*
 * Registers one installed app widget with Robolectric's AppWidgetManager shadow, builds
 * AddWidgetPanel and checks its PickerAdapter's filtered list. The list holds a null preview
 * header, then the built-in widget kinds as string resource ids, then the installed provider's
 * info. It then drives the adapter's SearchResultListener: showing search empties the list,
 * queries filter it by name, and hiding search restores all eight entries.
 */
package picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widgetpicker.AddWidgetPanel;
import app.widgetpicker.SearchResultListener;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The widget picker lists the preview header, the other built-in widgets and the installed app widgets. */
@RunWith(RobolectricTestRunner.class)
public class PickerAdapterTest {

    @Test
    public void listsBuiltInKindsThenInstalledWidgets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // MyApp.appContext is static, so it is pointed at this test's application before the panel
        // is constructed.
        com.zentelin.launcherios.injection.MyApp.appContext = activity.getApplicationContext();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.notes", "com.example.notes.NoteWidget");
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = "com.example.notes";
        receiver.name = "com.example.notes.NoteWidget";
        // nonLocalizedLabel gives the provider a fixed label without any resource lookup.
        receiver.nonLocalizedLabel = "Notes";
        receiver.applicationInfo = new ApplicationInfo();
        receiver.applicationInfo.packageName = "com.example.notes";
        info.providerInfo = receiver;
        Shadows.shadowOf(AppWidgetManager.getInstance(activity)).addInstalledProvider(info);

        AddWidgetPanel panel = new AddWidgetPanel(activity);
        PickerAdapter adapter = panel.adapter;

        // Index 0 is null for the preview header, built-in kinds follow at 1 through 6 as string
        // resource ids, and the installed provider sits last at 7.
        assertNull(adapter.filtered.get(0));
        assertEquals(R.string.analog_clock, adapter.filtered.get(1));
        assertEquals(R.string.day_counter, adapter.filtered.get(6));
        assertEquals(info, adapter.filtered.get(7));
        assertEquals(8, adapter.getItemCount());

        // Opening search empties the list; closing it brings every entry back.
        SearchResultListener listener = adapter.listener;
        listener.onShow();
        assertEquals(0, adapter.getItemCount());
        // The query clock matches only the two built-in clock kinds, kept in list order with
        // analog before color.
        listener.onSearch("clock");
        assertEquals(2, adapter.getItemCount());
        assertEquals(R.string.analog_clock, adapter.filtered.get(0));
        assertEquals(R.string.color_clock, adapter.filtered.get(1));
        // The query note matches no built-in kind and only the installed provider, whose label and
        // package both contain the word.
        listener.onSearch("note");
        assertEquals(1, adapter.getItemCount());
        assertEquals(info, adapter.filtered.get(0));
        listener.onHide();
        assertEquals(8, adapter.getItemCount());
    }
}
