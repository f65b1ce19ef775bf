/*
 * Robolectric tests that drive the launcher's home screen through the HomeHost helpers and check
 * what it shows and stores. Each test installs Mail and Notes, starts LauncherActivity and then
 * acts on its HomeScreenView with swipes, long presses, drag events and taps. It then checks the
 * pages, the dots, the dock, folders or the widget page. Several tests end and restart the
 * activity to prove a change was saved. A long press on an empty spot (null) always comes first to
 * enter edit mode, and only then is an icon long-pressed to start a drag.
 */
package com.zentelin.launcherios.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCalendar;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.launcher.LauncherActivity;

import java.util.ArrayList;
import java.util.List;

import app.dragview.LauncherItemView;
import app.launcher.grid.GridLayout;
import app.launcher.grid.SwipePage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs 2, 4, 5, 7, 9, 10 and 20: the first-run layout and its reload, swiping between the pages and
 * their dots, the dock, a page turned under a dragged icon, opening a folder and an app in it,
 * renaming a folder, and the widget page's edit mode.
 */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class,
        shadows = HomeHost.StartingLauncherApps.class)
public class HomePagesTest {
    /**
     * Package names handed to HomeHost.install, and the keys by which find and pageOf look the
     * icons up.
     */
    private static final String MAIL = "com.example.mail";
    private static final String NOTES = "com.example.notes";
    private static final String MAPS = "com.example.maps";

    /**
     * Restarts replace this controller, so leaveHome always ends the activity that is current when
     * the test finishes.
     */
    private ActivityController<LauncherActivity> controller;
    private HomeScreenView home;

    @Before
    public void startHome() {
        // Both apps are installed before the activity starts, so the first-run layout already has
        // them.
        HomeHost.install(MAIL, "Mail");
        HomeHost.install(NOTES, "Notes");
        controller = HomeHost.startHome();
        home = controller.get().launcherView;
    }

    /** The launcher leaves as the system ends it, so nothing of it runs on into the next test. */
    @After
    public void leaveHome() {
        // Pause, stop and destroy are called in the order the system uses.
        controller.pause().stop().destroy();
    }

    /** Each app page's item labels, in order. */
    private static List<List<String>> layout(HomeScreenView view) {
        // Only GridLayout pages are counted and other SwipePage kinds are skipped, so list
        // positions differ from arrPage indexes. For example, with the widget page at index 0 and
        // app pages at 1 and 2, the result holds two lists, and the first one is for arrPage index
        // 1.
        List<List<String>> pages = new ArrayList<>();
        for (SwipePage page : view.arrPage) {
            if (page instanceof GridLayout) {
                List<String> labels = new ArrayList<>();
                for (LauncherItemView item : ((GridLayout) page).arrLauncher) {
                    labels.add(item.apps.getLabel());
                }
                pages.add(labels);
            }
        }
        return pages;
    }

    @Test
    public void firstRunPutsTheClockAndCalendarOnPageOneAndTheLayoutComesBack() {
        // Index 1 is the first app page, as the cast requires; index 0 is the page a right swipe
        // reaches from it.
        GridLayout first = (GridLayout) home.arrPage.get(1);
        boolean clock = false;
        boolean calendar = false;
        for (LauncherItemView item : first.arrLauncher) {
            // The flags are combined with |=, so the widgets are found wherever they sit on the
            // page and a later item can't clear an earlier match.
            clock |= item.apps instanceof ItemWidgetClock;
            calendar |= item.apps instanceof ItemWidgetCalendar;
        }
        assertTrue(clock);
        assertTrue(calendar);
        assertNotNull(HomeHost.find(home, MAIL));
        // Comparing nested label lists checks both how the items are split into pages and their
        // order within each page.
        List<List<String>> before = layout(home);

        // The first activity is destroyed before the second one starts, so the second has only
        // stored data to build from.
        controller.pause().stop().destroy();
        controller = HomeHost.startHome();
        HomeScreenView again = controller.get().launcherView;

        assertEquals(before, layout(again));
    }

    @Test
    public void swipesTurnThePages() {
        // The launcher opens on page 1. A positive x swipe goes back to page 0 and a negative one
        // goes forward.
        assertEquals(1, home.getPageShow());

        HomeHost.swipe(home, 500f, 0f);
        assertEquals(0, home.getPageShow());

        HomeHost.swipe(home, -500f, 0f);
        assertEquals(1, home.getPageShow());
        // Page 1 maps to dot index 0, because chosenDot adds one.
        assertEquals(1, chosenDot());

        // edit mode adds an empty page before the library, so there are two app pages at least
        HomeHost.longPress(home, null);
        HomeHost.swipe(home, -500f, 0f);
        assertEquals(2, home.getPageShow());
        assertEquals(2, chosenDot());
    }

    /** The page whose dot shows as the chosen one (dot i stands for page i + 1), -1 if none. */
    private int chosenDot() {
        // The dots are matched by the resource id their background drawable was created from, read
        // through Robolectric's shadow. The first match wins.
        for (int i = 0; i < home.dotPager.dots.size(); i++) {
            View dot = (View) home.dotPager.dots.get(i);
            if (shadowOf(dot.getBackground()).getCreatedFromResId() == ios.launcher.launcherios.iphone.R.drawable.dot_choose) {
                return i + 1;
            }
        }
        return -1;
    }

    @Test
    public void appsDraggedOverTheDockJoinIt() {
        LauncherItemView mail = HomeHost.find(home, MAIL);
        LauncherItemView notes = HomeHost.find(home, NOTES);
        // The dock size is counted before the drags, so the test does not depend on what the
        // first-run layout put in the dock.
        int before = home.viewAppsBot.items.size();
        HomeHost.showPageOf(home, mail);
        HomeHost.longPress(home, null);
        // Notes is dragged first, so the dock is expected to end with Notes and then Mail, in drop
        // order.
        for (LauncherItemView app : new LauncherItemView[] {notes, mail}) {
            HomeHost.longPress(home, app);
            HomeHost.dragEvent(home.viewAppsBot, DragEvent.ACTION_DRAG_ENTERED);
            // the finger lifts: every view in the drag hears that it ended
            HomeHost.dragEvent(home.viewAppsBot, DragEvent.ACTION_DRAG_ENDED);
            // The remove area also gets ACTION_DRAG_ENDED, as it would when the system tells every
            // listening view.
            HomeHost.dragEvent(home.myDragDrop.getRemoveArea(), DragEvent.ACTION_DRAG_ENDED);
        }

        assertEquals(before + 2, home.viewAppsBot.items.size());
        assertEquals(notes, home.viewAppsBot.items.get(before));
        assertEquals(mail, home.viewAppsBot.items.get(before + 1));
        // A pageOf result of -1 means the app is no longer on any page.
        assertEquals(-1, HomeHost.pageOf(home, mail));
        assertEquals(-1, HomeHost.pageOf(home, notes));

        // the dock keeps its order after Done and a restart
        List<String> dock = new ArrayList<>();
        for (Object item : home.viewAppsBot.items) {
            dock.add(((LauncherItemView) item).apps.getLabel());
        }
        // Done leaves edit mode. The idle lets the delayed work after it run before the restart.
        home.doneButton.performClick();
        HomeHost.idle(1000);
        HomeScreenView again = restart();
        for (int i = 0; i < dock.size(); i++) {
            assertEquals(dock.get(i), ((LauncherItemView) again.viewAppsBot.items.get(i)).apps.getLabel());
        }
    }

    /** Lets the saves finish, then the launcher is ended and started again. */
    private HomeScreenView restart() {
        HomeHost.settle(home);
        controller.pause().stop().destroy();
        // The field takes the new controller so leaveHome ends this activity and not the destroyed
        // one.
        controller = HomeHost.startHome();
        return controller.get().launcherView;
    }

    @Test
    public void anIconDroppedOnItsOwnPageStaysThereAfterARestart() {
        LauncherItemView mail = HomeHost.find(home, MAIL);
        HomeHost.showPageOf(home, mail);
        int page = HomeHost.pageOf(home, mail);
        HomeHost.longPress(home, null);
        HomeHost.longPress(home, mail);
        // the finger lifts where it is
        HomeHost.dragEvent(home.myDragDrop.getRemoveArea(), DragEvent.ACTION_DRAG_ENDED);
        home.doneButton.performClick();
        HomeHost.idle(1000);

        HomeScreenView again = restart();
        LauncherItemView stored = HomeHost.find(again, MAIL);
        assertNotNull(stored);
        assertEquals(page, HomeHost.pageOf(again, stored));
    }

    @Test
    public void anAppInstalledAfterAnIconWasMovedOnItsPageGetsAFreeCell() {
        LauncherItemView mail = HomeHost.find(home, MAIL);
        HomeHost.showPageOf(home, mail);
        // The page is captured before the drag, because the new app is checked against every item
        // still on this page.
        GridLayout page = (GridLayout) mail.getParent();
        HomeHost.longPress(home, null);
        HomeHost.longPress(home, mail);
        // held over the first cell of the second row (Notes's), then let go there
        HomeHost.dragEvent(home.myDragDrop.hiddenViews.get(4), DragEvent.ACTION_DRAG_ENTERED);
        HomeHost.dragEvent(home.myDragDrop.getRemoveArea(), DragEvent.ACTION_DRAG_ENDED);
        home.doneButton.performClick();
        HomeHost.idle(1000);

        HomeHost.install(MAPS, "Maps");
        // The broadcast names the package as a package: URI, in the form the system uses to
        // announce a newly installed app.
        controller.get().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + MAPS)));
        HomeHost.idle(1000);
        LauncherItemView maps = HomeHost.find(home, MAPS);
        // Cells are compared by their x and y translation, not by list position, so two items
        // drawn in the same place are caught. The new app itself is skipped.
        for (LauncherItemView item : page.arrLauncher) {
            if (item != maps) {
                assertTrue(item.apps.getLabel() + " shares the cell of the new app",
                        item.getTranX() != maps.getTranX() || item.getTranY() != maps.getTranY());
            }
        }
    }

    @Test
    public void anAppDraggedOutOfTheJigglingFolderComesOntoThePage() {
        // The folder holds Mail and Notes; it is long-pressed later in the rename test and tapped
        // here.
        LauncherItemView folder = HomeHost.makeFolder(home, MAIL, NOTES);
        HomeHost.longPress(home, null);
        HomeHost.tap(home, folder);
        HomeHost.longPressInFolder(home, NOTES);
        // held over the card, then below it until the folder closes
        HomeHost.dragTo(home, home.getWidth() / 2f, home.getHeight() / 2f);
        HomeHost.dragTo(home, home.getWidth() / 2f, home.getHeight() - 1f);
        HomeHost.idle(1000);
        // An indexOfChild of -1 means the folder view has been taken off the home screen.
        assertEquals(-1, home.indexOfChild(home.viewShowFolder));
        HomeHost.dragEvent(home.myDragDrop.getRemoveArea(), DragEvent.ACTION_DRAG_ENDED);
        // The app dropped after the folder closed is expected on whatever page is showing.
        assertEquals(home.getPageShow(), HomeHost.pageOf(home, HomeHost.find(home, NOTES)));
        home.doneButton.performClick();
        HomeHost.idle(1000);

        HomeScreenView again = restart();
        assertNotNull(HomeHost.find(again, NOTES));
        // the folder of two became its other app, which stays too
        assertNotNull(HomeHost.find(again, MAIL));
    }

    @Test
    public void aTappedFolderOpensAndHomeClosesIt() {
        LauncherItemView folder = HomeHost.makeFolder(home, MAIL, NOTES);

        HomeHost.tap(home, folder);
        assertNotEquals(-1, home.indexOfChild(home.viewShowFolder));
        // Two items, one for each app in the folder.
        assertEquals(2, home.viewShowFolder.pagesView.items.size());

        // A HOME intent delivered to the running activity is expected to close the open folder.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        HomeHost.idle(1000);
        assertEquals(-1, home.indexOfChild(home.viewShowFolder));

        // opened again, a tap on an app inside starts it
        HomeHost.StartingLauncherApps.started.clear();
        HomeHost.tap(home, folder);
        HomeHost.tapInFolder(home, NOTES);
        assertEquals(java.util.Collections.singletonList(new android.content.ComponentName(NOTES, NOTES + ".MainActivity")),
                HomeHost.StartingLauncherApps.started);

        // opened again, a long press on an empty spot starts the jiggling, not the menu of the app
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        HomeHost.idle(1000);
        HomeHost.tap(home, folder);
        HomeHost.longPressInFolder(home, null);
        // RING is the jiggling state, kept on the folder's pagesView and not on the home view.
        assertEquals(StatusView.RING, home.viewShowFolder.pagesView.status);
    }

    @Test
    public void renameInTheFolderMenuEditsTheTitleInPlace() {
        LauncherItemView folder = HomeHost.makeFolder(home, MAIL, NOTES);

        HomeHost.longPress(home, folder);
        // tapMenuRow returns whether a row with that string was found, so a missing Rename row
        // fails here.
        assertTrue(HomeHost.tapMenuRow(home, ios.launcher.launcherios.iphone.R.string.rename));
        assertNotEquals(-1, home.indexOfChild(home.viewShowFolder));
        // The menu is expected to open the folder with its title field already focused for typing.
        assertTrue(home.viewShowFolder.titleView.getEdtTitle().hasFocus());
        home.viewShowFolder.titleView.getEdtTitle().setText("Work");

        // Going back is expected to keep the typed title as the folder's label.
        home.onBack();
        HomeHost.idle(1000);

        assertEquals("Work", folder.apps.getLabel());
    }

    @Test
    public void theWidgetPageHasItsOwnEditMode() {
        HomeHost.swipe(home, 500f, 0f);
        assertEquals(0, home.getPageShow());

        // The widget page has its own edit and done buttons and its own status, separate from
        // home.statusView.
        home.widgetPageView.editButton.performClick();
        HomeHost.idle(1000);
        assertEquals(StatusView.RING, home.widgetPageView.status);

        home.widgetPageView.doneButton.performClick();
        HomeHost.idle(1000);
        assertEquals(StatusView.DEFAULT, home.widgetPageView.status);

        // a long press on an empty spot of the widget page also starts it
        HomeHost.longPress(home, null);
        assertEquals(StatusView.RING, home.widgetPageView.status);
        // the app pages stay as they were
        assertEquals(StatusView.DEFAULT, home.statusView);
    }

    @Test
    public void anIconHeldAtTheRightEdgeTurnsToTheNextPage() {
        LauncherItemView mail = HomeHost.find(home, MAIL);
        HomeHost.showPageOf(home, mail);
        // The page is recorded before edit mode, which adds an empty page, so page + 1 always
        // exists.
        int page = home.getPageShow();
        // edit mode adds an empty page before the library, so there is always a next page
        HomeHost.longPress(home, null);
        HomeHost.longPress(home, mail);

        // DragEvent has no public constructor, so one is built by reflection and its action field
        // is set directly.
        DragEvent entered = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(entered, "mAction", DragEvent.ACTION_DRAG_ENTERED);
        // The event goes to the drop area, the edge zone that turns the page while an icon is held
        // over it.
        home.myDragDrop.getDropArea().dispatchDragEvent(entered);
        // The idle here is longer than the others, so the hold lasts long enough for the page to
        // turn.
        HomeHost.idle(1500);

        assertEquals(page + 1, home.getPageShow());
        // pendingItem is still Mail, so the drag goes on across the turned page.
        assertEquals(MAIL, ((ItemApplication) home.pendingItem.apps).getPkg());
    }
}
