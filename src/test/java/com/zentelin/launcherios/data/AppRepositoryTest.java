/*
 * Each test gets a fresh in-memory Room AppDatabase and an AppRepository over its four DAOs. The
 * repository's and DAOs' suspend functions are called from Java through run. The first test checks
 * that inserting a folder links its app to the folder's id, that updates are keyed by package, and
 * that the unhidden-app delete keeps hidden apps. The second stores a page widget and a page-0
 * widget, checks that both come back as their own classes, and checks that deleteAll removes only
 * the page widget.
 */
package com.zentelin.launcherios.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemFolder;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.data.model.widget.WidgetWrapper;
import com.zentelin.launcherios.data.repository.AppRepository;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetBattery;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCalendar;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home layout goes into Room through AppRepository and its DAOs, and comes back the same. */
@RunWith(RobolectricTestRunner.class)
public class AppRepositoryTest {
    private AppDatabase db;
    private AppRepository repository;

    /**
     * run calls the suspend function with runBlocking's continuation, so the test thread blocks
     * until it finishes. The result is cast unchecked to the caller's T, so a wrong T fails with
     * ClassCastException where the value is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> T run(Function1<Continuation<Object>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> call.invoke((Continuation<Object>) cont));
    }

    /**
     * Builds an app row from its label, package and page; nothing else is set.
     */
    private static ItemApplication app(String label, String pkg, int page) {
        ItemApplication item = new ItemApplication(label);
        item.setPkg(pkg);
        item.setPage(page);
        return item;
    }

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).build();
        repository = new AppRepository(db.applicationDao(), db.widgetDao(), db.libraryDao(), db.folderDao());
    }

    @After
    public void close() {
        // Closing drops the in-memory data, so the next test's @Before starts from an empty
        // database.
        db.close();
    }

    @Test
    public void folderAppsAreLinkedToTheNewFolderAndEditsReachTheirColumn() throws Exception {
        ItemFolder folder = new ItemFolder(app("Mail", "com.mail", 1), "Work");
        folder.setPage(1);
        // The folder is built around the Mail app; the assertions below expect that app stored
        // with idFolder set to the folder's new id.
        run(c -> repository.insertFolder(folder, c));
        run(c -> repository.insertApplications(Arrays.asList(app("Maps", "com.maps", 0)), c));
        // This update and the next two select their row by package name.
        run(c -> repository.getApplicationDao().updateLabelApp("My maps", "com.maps", c));
        run(c -> repository.getApplicationDao().updateIconApp("/icons/maps.png", "com.maps", c));
        // The true value for com.mail shows up below as mail.isHidden().
        run(c -> repository.getApplicationDao().updateBooleanString(true, "com.mail", c));

        List<ItemFolder> folders = run(repository::getFolders);
        List<ItemApplication> apps = run(repository::getApplications);
        assertEquals(1, folders.size());
        // Row order is not assumed; with exactly two apps, the one that isn't mail is maps.
        ItemApplication mail = apps.get(0).getPkg().equals("com.mail") ? apps.get(0) : apps.get(1);
        ItemApplication maps = mail == apps.get(0) ? apps.get(1) : apps.get(0);
        assertEquals(folders.get(0).getId(), mail.getIdFolder());
        assertTrue(mail.isHidden());
        // Mail's label-change column stays null, so the label update for com.maps touched only its
        // own row.
        assertNull(mail.getLabelChange());
        assertEquals("My maps", maps.getLabelShow());
        assertEquals("/icons/maps.png", maps.getPathIcon());

        // Saving the home pages clears the visible apps only.
        run(c -> repository.getApplicationDao().deleteAllAppWithFolderAppUnHidden(c));
        // Mail survives because the call above made it hidden.
        List<ItemApplication> left = run(repository::getApplications);
        assertEquals(1, left.size());
        assertEquals("com.mail", left.get(0).getPkg());
    }

    @Test
    public void widgetsComeBackAsTheirOwnKindAndPageWidgetsAreClearedApart() throws Exception {
        ItemWidgetCalendar calendar = new ItemWidgetCalendar(2, 2, "calendar");
        // Page -1 is what makes this row read back as a page widget below.
        calendar.setPage(-1);
        calendar.setColorToday(0xff00ff00);
        ItemWidgetBattery battery = new ItemWidgetBattery(2, 2, "battery");
        battery.setPage(0);
        battery.setId(0);
        // Both ids are 0, yet both rows come back, so the insert does not keep 0 as a shared key.
        calendar.setId(0);
        run(c -> repository.insertAllWidgets(Arrays.<ItemWidget>asList(calendar, battery), c));

        List<WidgetWrapper> widgets = run(repository.getWidgetDao()::getAllWidgets);
        assertEquals(2, widgets.size());
        // Relies on getAllWidgets returning the calendar first, in insertion order.
        WidgetWrapper first = widgets.get(0);
        assertTrue(first.isPageWidget());
        assertEquals(0xff00ff00, ((ItemWidgetCalendar) first.getWidget()).getColorToday());
        assertTrue(widgets.get(1).getWidget() instanceof ItemWidgetBattery);

        run(c -> repository.getWidgetDao().deleteAll(c));
        // Only the page-0 battery is left: deleteAll removed the page-(-1) calendar.
        List<WidgetWrapper> left = run(repository.getWidgetDao()::getAllWidgets);
        assertEquals(1, left.size());
        assertTrue(left.get(0).getWidget() instanceof ItemWidgetBattery);
    }
}
