/*
 * Adding the Day Counter from its picker card is checked twice against the same card and the same
 * ItemWidget instance. The first Add runs with the premium preference off and must place nothing.
 * The second runs after AppPreferences is switched to premium and must place it on a grid page.
 * The @After hook switches the shared preference back off, because it is a process-wide singleton
 * and would otherwise carry into later tests.
 */
package app.widgetpicker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.widget.setup.WidgetPreviewCard;

import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetDayCounter;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.startup.AppPreferences;
import com.zentelin.launcherios.view.HomeScreenView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Job 21, premium kinds: the day counter's Add places nothing for an unpaid user, and places it
 * once the purchase query has marked the user premium (AppPreferences.isPremium, which d_2.u reads).
 */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class PremiumWidgetTest {

    @After
    public void unpaidAgain() {
        // Runs even when an assertion fails, so no later test starts with the premium flag left
        // on.
        AppPreferences.Companion.getInstance().setPremium(false);
    }

    @Test
    public void dayCounterIsAddedOnlyForAPremiumUser() {
        HomeScreenView home = HomeHost.startHome().get().launcherView;
        AddWidgetPanel picker = WidgetPicker.open(home);
        WidgetPicker.row(picker, "Day Counter").performClick();
        // One second of idle lets the row's click open the detail card before widgetDetail is
        // read.
        HomeHost.idle(1000);
        WidgetPreviewCard card = home.widgetDetail;
        ItemWidget counter = card.itemWidget;
        assertTrue(counter instanceof ItemWidgetDayCounter);

        card.addButton.performClick();
        HomeHost.idle(1000);
        // placed compares by identity, so null here means no grid page holds this exact counter
        // object.
        assertNull(WidgetPicker.placed(home, counter));

        // As a completed purchase query leaves it.
        AppPreferences.Companion.getInstance().setPremium(true);
        // Same card and same counter instance: only the premium flag differs between the two Adds.
        card.addButton.performClick();
        HomeHost.idle(1000);
        assertNotNull(WidgetPicker.placed(home, counter));
    }
}
