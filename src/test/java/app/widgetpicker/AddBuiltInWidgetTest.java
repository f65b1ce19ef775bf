/*
 * Adds built-in widgets through the picker and checks where they land and that they survive a
 * restart. The battery widget goes on the shown page. The photo widget is sized up to 4x4 in its
 * card before Add, which needs a fresh page. Edit mode is left with Done, and both saves are
 * confirmed before the activity is destroyed and started again. The has helper then scans the new
 * home's grid pages by item class.
 */
package app.widgetpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.dragview.LauncherItemView;
import app.launcher.grid.GridLayout;
import app.launcher.grid.SwipePage;
import app.widget.setup.WidgetPreviewCard;

import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetBattery;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetPhoto;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.view.HomeScreenView;

import ios.launcher.launcherios.iphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 21: in edit mode "+" opens the widget picker; the battery card opens its preview card, Add
 * puts the widget on the shown page, and after Done it is on the home screen of the next start.
 * A 4x4 photo widget finds no room there: it gets a new page with no app, and stays too.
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
        // The card's item must be the battery widget, confirming that id 132 opened its card.
        assertTrue(battery instanceof ItemWidgetBattery);
        card.addButton.performClick();
        HomeHost.idle(1000);
        // placed finds the view that holds this exact item on the home pages.
        assertNotNull(WidgetPicker.placed(home, battery));
        home.doneButton.performClick();
        HomeHost.idle(1000);

        // The picker is opened again after Done for the second widget.
        picker = WidgetPicker.open(home);
        WidgetPicker.row(picker, controller.get().getString(R.string.photo)).performClick();
        HomeHost.idle(1000);
        card = home.widgetDetail;
        ItemWidget photo = card.itemWidget;
        // Each swipe moves the card to its next size; after two, the photo widget is 4x4, which
        // getSizeView gives as 16 cells.
        WidgetPicker.swipeLeft(card);
        WidgetPicker.swipeLeft(card);
        assertEquals(16, photo.getSizeView());
        card.addButton.performClick();
        HomeHost.idle(1000);
        // The photo widget lands on page index 2, the page added because the others had no room
        // for 16 cells.
        assertEquals(2, HomeHost.pageOf(home, WidgetPicker.placed(home, photo)));
        home.doneButton.performClick();
        HomeHost.idle(1000);
        // Both saves are awaited so the restart below reads them.
        WidgetPicker.waitForSaved(controller.get(), "BATTERY");
        WidgetPicker.waitForSaved(controller.get(), "PHOTO");

        controller.pause().stop().destroy();
        HomeScreenView again = HomeHost.startHome().get().launcherView;
        assertTrue(has(again, ItemWidgetBattery.class));
        assertTrue(has(again, ItemWidgetPhoto.class));
    }

    /**
     * Returns true as soon as any grid page holds a view whose item is of the given class; other
     * page kinds are skipped.
     */
    private static boolean has(HomeScreenView home, Class<?> kind) {
        for (SwipePage page : home.arrPage) {
            if (page instanceof GridLayout) {
                for (LauncherItemView view : ((GridLayout) page).arrLauncher) {
                    if (kind.isInstance(view.getApps())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
