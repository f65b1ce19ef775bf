package app.widgetpicker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.dragview.LauncherItemView;
import app.launcher.grid.GridLayout;
import app.launcher.grid.SwipePage;
import app.widget.setup.WidgetPreviewCard;

import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetBattery;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.view.HomeScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 21: in edit mode "+" opens the widget picker; the battery card opens its preview card, Add
 * puts the widget on the shown page, and after Done it is on the home screen of the next start.
 */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class AddBuiltInWidgetTest {

    @Test
    public void batteryFromThePickerLandsOnTheHomePageAndStays() {
        ActivityController<LauncherActivity> controller = HomeHost.startHome();
        HomeScreenView home = controller.get().launcherView;
        AddWidgetPanel picker = WidgetPicker.open(home);

        // The picker's header holds the preview cards; the battery card is id 132 (its label 32 + 100).
        picker.findViewById(132).performClick();
        HomeHost.idle(1000);
        WidgetPreviewCard card = home.widgetDetail;
        ItemWidget battery = card.itemWidget;
        assertTrue(battery instanceof ItemWidgetBattery);
        card.addButton.performClick();
        HomeHost.idle(1000);
        assertNotNull(WidgetPicker.placed(home, battery));
        home.doneButton.performClick();
        HomeHost.idle(1000);
        WidgetPicker.waitForSaved(controller.get(), "BATTERY");

        controller.pause().stop().destroy();
        HomeScreenView again = HomeHost.startHome().get().launcherView;
        assertTrue(hasBattery(again));
    }

    private static boolean hasBattery(HomeScreenView home) {
        for (SwipePage page : home.arrPage) {
            if (page instanceof GridLayout) {
                for (LauncherItemView view : ((GridLayout) page).arrLauncher) {
                    if (view.getApps() instanceof ItemWidgetBattery) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
