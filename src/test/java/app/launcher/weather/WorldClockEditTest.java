/*
 * Drives the real home screen through HomeHost to change the first-run clock widget's city,
 * checking the model item, the drawn icon and the widget's position. Edit mode must come first,
 * then a tap flips the widget. Between steps the clock is idled so each panel's animations and
 * posted work finish.
 */
package app.launcher.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;

import app.dragview.ClockWidgetView;
import app.widgetpicker.WidgetPicker;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.StatusView;
import com.zentelin.launcherios.widget.editwidget.TimeZoneSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Job 23: in edit mode a tap on the first-run clock widget turns it over to its cities card; a
 * city row opens the time-zone search, and the zone picked becomes the widget's city, drawn at once;
 * a tap beside the card turns it back, and the widget is in its place on the page again.
 */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class WorldClockEditTest {

    @Test
    public void aCityPickedInTheCardShowsOnTheClock() {
        HomeHost.install("com.example.mail", "Mail");
        HomeHost.install("com.example.notes", "Notes");
        HomeScreenView home = HomeHost.startHome().get().launcherView;
        ClockWidgetView clock = (ClockWidgetView) HomeHost.findWidget(home);
        ItemWidgetClock item = (ItemWidgetClock) clock.getApps();
        // The position is recorded now so the end can show that flipping back leaves the widget
        // where it was.
        float x = clock.getTranslationX();
        float y = clock.getTranslationY();

        // A long press on no view enters edit mode, which the RING status confirms.
        HomeHost.longPress(home, null);
        assertTrue(home.statusView == StatusView.RING);
        HomeHost.tap(home, clock);
        CitiesCard card = (CitiesCard) home.widgetFramePanel.editView;
        assertTrue(card.isAttachedToWindow());

        card.citiesList.cityViews.get(0).performClick();
        HomeHost.idle(500);
        TimeZoneSearchView search = home.editWidgetPanel;
        // The zone list may fill only after the panel opens, so the test waits for rows before
        // filtering.
        HomeHost.waitFor(() -> search.adapter.getItemCount() > 0);
        search.searchInput.setText("Tokyo");
        HomeHost.idle(500);
        // The drawable is kept so that identity, not content, can prove a new one was set after
        // the pick.
        Drawable before = clock.icon.getDrawable();
        WidgetPicker.row(search, "Tokyo, Japan").performClick();
        HomeHost.idle(1000);

        assertEquals("Asia/Tokyo", item.getT1().name);
        assertNotSame(before, clock.icon.getDrawable());

        home.widgetFramePanel.dimView.performClick();
        HomeHost.idle(1000);
        // Translations are compared within 0.01 px.
        assertEquals(x, clock.getTranslationX(), 0.01f);
        assertEquals(y, clock.getTranslationY(), 0.01f);
    }
}
