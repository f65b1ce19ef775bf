/*
 * Builds LauncherViewModel over an in-memory Room database and checks that initData turns stored
 * ItemApplication rows into LauncherState: the full app list, one grid page per stored page and
 * the dock. Kotlin suspend functions are called from Java through run, which hands each call the
 * continuation runBlocking provides.
 */
package com.zentelin.launcherios.launcher;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import com.zentelin.launcherios.data.AppDatabase;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.repository.AppRepository;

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
import org.robolectric.RuntimeEnvironment;

/** The stored home layout becomes the launcher state the home screen is built from. */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class LauncherViewModelTest {
    private AppDatabase db;
    private AppRepository repository;
    private LauncherViewModel viewModel;

    @SuppressWarnings("unchecked")
    private static <T> T run(Function1<Continuation<Object>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> call.invoke((Continuation<Object>) cont));
    }

    /**
     * In these tests page -1 marks a dock item and positive numbers mark grid pages.
     */
    private static ItemApplication app(String pkg, int page) {
        ItemApplication item = new ItemApplication(pkg);
        item.setPkg(pkg);
        item.setClassName(pkg + ".Main");
        item.setPage(page);
        return item;
    }

    @Before
    public void open() {
        // Main-thread queries are allowed because the suspend calls run on the test thread; each
        // test gets a new database, closed in close.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        repository = new AppRepository(db.applicationDao(), db.widgetDao(), db.libraryDao(), db.folderDao());
        viewModel = new LauncherViewModel(RuntimeEnvironment.getApplication(), repository);
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void storedAppsFillTheirPagesAndTheDock() throws Exception {
        run(c -> repository.insertApplications(Arrays.asList(
                app("com.mail", 1), app("com.maps", 2), app("com.phone", -1)), c));

        run(c -> InitDataKt.initData(viewModel, c));

        LauncherState state = viewModel.launcherStateFlow.getValue();
        // apps holds all three stored rows, the dock item included.
        assertEquals(3, state.apps.size());
        // page 1 and page 2 each become one grid page, in order
        assertEquals(2, state.launcherItems.size());
        // Each entry of launcherItems is the list of one page's items.
        assertEquals("com.mail", ((ItemApplication) ((List<?>) state.launcherItems.get(0)).get(0)).getPkg());
        assertEquals("com.maps", ((ItemApplication) ((List<?>) state.launcherItems.get(1)).get(0)).getPkg());
        // page -1 is the dock
        assertEquals(1, state.dockItems.size());
        assertEquals("com.phone", ((ItemApplication) state.dockItems.get(0)).getPkg());
    }
}
