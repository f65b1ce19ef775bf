package app.widgetpicker;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import app.dragview.LauncherItemView;
import app.launcher.grid.GridLayout;
import app.widget.setup.WidgetPreviewCard;

import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetBattery;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.view.HomeScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 21: the battery card of the widget picker opens its preview card, and Add puts the widget on the home page. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class AddBuiltInWidgetTest {

    @Test
    public void batteryFromThePickerLandsOnTheHomePage() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        HomeScreenView home = activity.launcherView;
        home.setPageShow(1);
        home.showPickWidget();
        AddWidgetPanel picker = home.viewPickWidget;

        // The picker's header row holds the preview cards; the battery card is id 132 (label 32 + 100).
        RecyclerView.ViewHolder header = picker.adapter.onCreateViewHolder(new RecyclerView(activity), 0);
        header.itemView.findViewById(132).performClick();
        WidgetPreviewCard card = home.widgetDetail;
        ItemWidget battery = card.itemWidget;
        assertTrue(battery instanceof ItemWidgetBattery);

        card.addButton.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(placed(home, battery));
    }

    private static boolean placed(HomeScreenView home, Object item) {
        for (Object page : home.getArrPage()) {
            if (page instanceof GridLayout) {
                for (LauncherItemView view : ((GridLayout) page).arrLauncher) {
                    if (view.getApps() == item) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
