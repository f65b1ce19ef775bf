/*
 * Static helpers for Robolectric home-screen tests. install registers made-up packages with both
 * the package manager and LauncherApps. startHome resets process-wide statics through
 * startProcess, resolves the HOME intent, starts LauncherActivity and waits until the app library
 * is the last page. Touch helpers send each MotionEvent first to the touched item's icon and then
 * to the home view's onSwipeTouchListener, with time advanced between down and up, so a tap and a
 * long press differ only in how long the finger is held. Drag helpers build DragEvents by
 * reflection, and almost every action ends in idle, which steps the shadow clock in 50 ms slices.
 */
package com.zentelin.launcherios.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserHandle;
import android.view.MotionEvent;
import android.view.View;
import android.app.Dialog;
import android.view.DragEvent;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.StatusView;

import dev.norletor.haki.Haki;
import dev.norletor.haki.HakiTestApp;
import dev.norletor.haki.preference.PreferenceHolder;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.dragview.LauncherItemView;
import app.dragview.WidgetItemView;
import app.launcher.grid.GridLayout;
import app.launcher.grid.SwipePage;
import app.launcher.update.FloatingMenu;
import menuitem.MenuRowView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part of the home-screen tests: made-up installed apps, the HOME start, and the
 * user's touches (a tap or a long press goes to the touched item, then through the home view's
 * swipe listener, as on a device).
 */
public final class HomeHost {
    private HomeHost() {
    }

    /** One launchable app, known to the package manager and to LauncherApps. */
    public static void install(String pkg, String label) {
        // With no store category given, the app gets CATEGORY_UNDEFINED.
        install(pkg, label, ApplicationInfo.CATEGORY_UNDEFINED);
    }

    /** The same, of a store category (ApplicationInfo.CATEGORY_GAME...). */
    public static void install(String pkg, String label, int category) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        appInfo.nonLocalizedLabel = label;
        appInfo.category = category;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = appInfo;
        // installPackage only makes the package known. The activity and its MAIN/LAUNCHER filter
        // are added separately so that intent resolution finds a launchable entry.
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        // The activity name is derived from the package: com.example gives
        // com.example.MainActivity.
        ComponentName component = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = pkg;
        activityInfo.name = component.getClassName();
        activityInfo.applicationInfo = appInfo;
        // The label is set on both the application and the activity, so whichever one the launcher
        // reads shows the same text.
        activityInfo.nonLocalizedLabel = label;
        install(activityInfo);
    }

    /** A launcher entry of an installed package (the app's own one, say), as LauncherApps lists it. */
    public static void install(ActivityInfo activityInfo) {
        Application app = RuntimeEnvironment.getApplication();
        UserHandle user = Process.myUserHandle();
        // LauncherActivityInfo has no public constructor for this case, so it is built by
        // reflection around an internal info tied to the current user.
        LauncherActivityInfoInternal internal = new LauncherActivityInfoInternal(activityInfo,
                new IncrementalStatesInfo(false, 1f, 0), user);
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app),
                ClassParameter.from(LauncherActivityInfoInternal.class, internal));
        // The entry is registered under this process's user handle, the same handle used to build
        // the info above.
        shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).addActivity(user, launcherInfo);
    }

    /** The launcher as Home starts it, once its stored (or first-run) layout is on the pages. */
    public static ActivityController<LauncherActivity> startHome() {
        // startProcess runs first so that statics left by an earlier test in the same sandbox are
        // cleared before the activity is created.
        startProcess();
        Application app = RuntimeEnvironment.getApplication();
        // The Home button's intent, as the system resolves it through the manifest.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Resolving through the package manager uses the manifest's entries. The targetActivity
        // check shows that the resolved HOME entry is an alias pointing at LauncherActivity.
        ActivityInfo homeActivity = app.getPackageManager().resolveActivity(home, 0).activityInfo;
        assertEquals(LauncherActivity.class.getName(), homeActivity.targetActivity);
        // The intent is given the resolved alias as its component, so the activity starts with the
        // intent the system would deliver on Home.
        home.setComponent(new ComponentName(homeActivity.packageName, homeActivity.name));
        ActivityController<LauncherActivity> controller =
                Robolectric.buildActivity(LauncherActivity.class, home).setup();
        HomeScreenView view = controller.get().launcherView;
        // More than two pages with the app library last means the stored or first-run layout has
        // been loaded onto the pages.
        waitFor(() -> view.arrPage.size() > 2 && view.arrPage.get(view.arrPage.size() - 1) == view.viewAppLibrary);
        // The extra second lets the posts that follow the load, such as animations, run before the
        // caller acts.
        idle(1000);
        return controller;
    }

    /** The data load runs on Dispatchers.IO: wait for it in real time, running the main looper. */
    public static void waitFor(BooleanSupplier done) {
        // At most 200 rounds of a 25 ms real sleep plus one 50 ms looper step. That is about 5 s
        // of real time and 10 s of shadow clock before the test fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt left on the test's thread is cleared here, so it can't cut the wait short.
            }
            idle(50);
        }
        // The condition is checked once more after the loop, so a timeout fails with this message
        // rather than passing silently.
        assertTrue("home screen did not reach the expected state", done.getAsBoolean());
    }

    /**
     * Lets the view model's work (saves run on Room's threads, in real time) finish, as time passes
     * before the user's next step.
     */
    public static void settle(HomeScreenView home) {
        // This is the Job of the view model's scope. Its children are the coroutines the view
        // model has launched and not yet finished.
        kotlinx.coroutines.Job work = kotlinx.coroutines.JobKt.getJob(
                androidx.lifecycle.ViewModelKt.getViewModelScope(home.getViewModel()).getCoroutineContext());
        // The wait ends when the scope has no child left. A coroutine launched after this point is
        // not covered.
        waitFor(() -> !work.getChildren().iterator().hasNext());
    }

    /** Runs the main looper through the given time, in 50 ms steps, so chained posts run too. */
    public static void idle(long millis) {
        // Each round advances the clock 50 ms and runs what is due. idle(1000) is 20 rounds, any
        // value from 1 to 50 is one round, and 0 runs nothing.
        for (long t = 0; t < millis; t += 50) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Swipes to the page holding the item, as the user would before touching it. */
    public static void showPageOf(HomeScreenView home, LauncherItemView item) {
        int page = pageOf(home, item);
        // An item in the dock gives -1 and is never scrolled to. Nothing scrolls when the item's
        // page is already showing.
        if (page >= 0 && home.getPageShow() != page) {
            home.scrollToPage(page);
            // Three seconds cover the page scroll so the item is in place before it is touched.
            idle(3000);
        }
    }

    /** The first widget on an app page (the first run puts a clock and a calendar on page 1). */
    public static WidgetItemView findWidget(HomeScreenView home) {
        // Pages are scanned in arrPage order and items in grid order, so the first widget found
        // wins. null means no app page holds one.
        for (SwipePage page : home.arrPage) {
            if (page instanceof GridLayout) {
                for (LauncherItemView item : ((GridLayout) page).arrLauncher) {
                    if (item instanceof WidgetItemView) {
                        return (WidgetItemView) item;
                    }
                }
            }
        }
        return null;
    }

    /** Presses the confirm button (id 123) of the dialog on screen. */
    public static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserting that the dialog is showing keeps a dismissed older dialog from being clicked
        // by mistake.
        assertTrue(dialog.isShowing());
        dialog.findViewById(123).performClick();
        idle(1000);
    }

    /** Lets the dragged item go over the target's icon, as the system's drag and drop reports it. */
    public static void drop(LauncherItemView target) {
        // DragEvent has no public constructor. Only the action is set, so the event's coordinates
        // stay at zero.
        DragEvent event = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(event, "mAction", DragEvent.ACTION_DROP);
        // Dispatched to the icon, the view whose drag handling the drop goes to.
        target.icon.dispatchDragEvent(event);
        idle(1000);
    }

    /** The view of an app, folder or widget on an app page or in the dock, by its label or package. */
    public static LauncherItemView find(HomeScreenView home, String labelOrPkg) {
        // App pages are searched before the dock and the first match is returned. When two items
        // share a label, the one on the earlier page wins.
        for (SwipePage page : home.arrPage) {
            if (page instanceof GridLayout) {
                for (LauncherItemView item : ((GridLayout) page).arrLauncher) {
                    if (matches(item, labelOrPkg)) {
                        return item;
                    }
                }
            }
        }
        for (Object item : home.viewAppsBot.items) {
            if (matches((LauncherItemView) item, labelOrPkg)) {
                return (LauncherItemView) item;
            }
        }
        return null;
    }

    /** The app page holding the view (1 for the first app page), -1 outside the app pages. */
    public static int pageOf(HomeScreenView home, LauncherItemView item) {
        for (int i = 0; i < home.arrPage.size(); i++) {
            // Compares the item's direct parent with each page. An item in the dock or inside a
            // folder has some other parent and gives -1.
            if (home.arrPage.get(i) == item.getParent()) {
                return i;
            }
        }
        return -1;
    }

    private static boolean matches(LauncherItemView item, String labelOrPkg) {
        // An item with no data behind it never matches.
        if (item.apps == null) {
            return false;
        }
        // The package is checked only for ItemApplication and before the label, so a package name
        // finds its app even when it has been renamed.
        if (item.apps instanceof ItemApplication && labelOrPkg.equals(((ItemApplication) item.apps).getPkg())) {
            return true;
        }
        return labelOrPkg.equals(item.apps.getLabel());
    }

    private static MotionEvent event(long down, int action) {
        // Every event lands at (100, 300) with no meta state. The shared down time makes the views
        // treat the events as one gesture.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 100f, 300f, 0);
    }

    /** A finger down on the item (null: on an empty spot), as the page's touch handling sees it. */
    private static long press(HomeScreenView home, LauncherItemView item) {
        // The down time is returned so that the later UP or CANCEL events belong to the same
        // gesture.
        long down = SystemClock.uptimeMillis();
        if (item != null) {
            item.icon.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN));
        }
        // The listener is called directly rather than through view dispatch, so the home view sees
        // the gesture however its children handle the touch.
        home.onSwipeTouchListener.onTouch(home, event(down, MotionEvent.ACTION_DOWN));
        return down;
    }

    /**
     * A short 50 ms hold between down and up makes the gesture a tap. With a null item, only the
     * home view's listener sees it.
     */
    public static void tap(HomeScreenView home, LauncherItemView item) {
        if (item != null) {
            showPageOf(home, item);
        }
        long down = press(home, item);
        // Fifty milliseconds is one clock step, so the press ends well before a long-press delay.
        idle(50);
        if (item != null) {
            item.icon.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP));
        }
        home.onSwipeTouchListener.onTouch(home, event(down, MotionEvent.ACTION_UP));
        idle(1000);
    }

    /**
     * The same gesture as tap, but held for a second so that long-press handling fires.
     */
    public static void longPress(HomeScreenView home, LauncherItemView item) {
        if (item != null) {
            showPageOf(home, item);
        }
        long down = press(home, item);
        // The 1000 ms hold passes the long-press delay before the finger lifts.
        idle(1000);
        if (item != null) {
            // The icon gets CANCEL instead of UP, so it does not also treat the lift as a click.
            // The home listener still gets UP.
            item.icon.dispatchTouchEvent(event(down, MotionEvent.ACTION_CANCEL));
        }
        home.onSwipeTouchListener.onTouch(home, event(down, MotionEvent.ACTION_UP));
        idle(1000);
    }

    /** Scrolls to a page as swipes do, one page at a time. */
    public static void showPage(HomeScreenView home, int page) {
        // Unlike showPageOf, this always scrolls, even to the page already shown.
        home.scrollToPage(page);
        idle(3000);
    }

    /** A finger drawn across the home screen (dy > 0 pulls down), fast enough to be a fling. */
    public static void swipe(HomeScreenView home, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        float x = 300f;
        float y = 300f;
        home.onSwipeTouchListener.onTouch(home, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five MOVE events each cover a fifth of the distance. For dy = 500 the finger goes from y
        // 300 through 400, 500, 600 and 700 to 800, one 50 ms clock step apart.
        for (int i = 1; i <= 5; i++) {
            idle(10);
            home.onSwipeTouchListener.onTouch(home, MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        idle(10);
        home.onSwipeTouchListener.onTouch(home, MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // The 1.5 s after the lift lets the fling's animation finish.
        idle(1500);
    }

    /**
     * Edit mode, then the dragged app dropped on the target app, then Done: the target's view now
     * shows a folder holding both. Returns that view.
     */
    public static LauncherItemView makeFolder(HomeScreenView home, String targetPkg, String draggedPkg) {
        LauncherItemView target = find(home, targetPkg);
        LauncherItemView dragged = find(home, draggedPkg);
        // Only the dragged item's page is brought up, and the drop then goes straight to the
        // target's icon.
        showPageOf(home, dragged);
        // A long press on an empty spot enters edit mode, which the RING status assert confirms.
        longPress(home, null);
        assertTrue(home.statusView == StatusView.RING);
        // A second long press, this time on the item, picks it up as pendingItem.
        longPress(home, dragged);
        assertTrue(home.pendingItem == dragged);
        drop(target);
        // Done leaves edit mode. The target's view is returned, since it is the view that now
        // shows the folder.
        home.doneButton.performClick();
        idle(1000);
        return target;
    }

    /** Taps the row of the open long-press menu whose label is the string; false if none shows it. */
    public static boolean tapMenuRow(HomeScreenView home, int titleRes) {
        FloatingMenu menu = home.viewActionMenu;
        // The label is resolved from the resource and compared with contentEquals, because the
        // row's text is a CharSequence.
        String title = home.getContext().getString(titleRes);
        // The first row whose label matches is clicked. Children that are not MenuRowView are
        // skipped.
        for (int i = 0; i < menu.menuLayout.getChildCount(); i++) {
            View child = menu.menuLayout.getChildAt(i);
            if (child instanceof MenuRowView && title.contentEquals(((MenuRowView) child).label.getText())) {
                child.performClick();
                idle(1000);
                return true;
            }
        }
        return false;
    }

    /** The labels of the open long-press menu's rows, in order. */
    public static java.util.List<String> menuRows(HomeScreenView home) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        FloatingMenu menu = home.viewActionMenu;
        for (int i = 0; i < menu.menuLayout.getChildCount(); i++) {
            View child = menu.menuLayout.getChildAt(i);
            // Only MenuRowView children are listed, so other children of the menu layout do not
            // appear among the rows.
            if (child instanceof MenuRowView) {
                rows.add(((MenuRowView) child).label.getText().toString());
            }
        }
        return rows;
    }

    /**
     * What a device's process start does and Robolectric leaves out (startHome runs it; once a process).
     * Android 15 trims a launcher label's invisible glyphs, and without native graphics every glyph
     * counts as invisible, so each label would fall back to its package name: that check is off.
     * The manifest's androidx.startup provider runs HakiOS (the ads library, which page swipes ask
     * for placements). The app has no Firebase project: Firebase gets made-up options and
     * Crashlytics sends nothing; Crashlytics ends the JVM on an uncaught exception when no handler
     * was there before it, so one that prints, as the JVM would, comes first. A new process holds
     * no reload event (EventLiveData): one that an earlier test's launcher posted is dropped.
     */
    public static void startProcess() {
        // The static flags are replaced by a fake that delegates to the real implementation, with
        // only the invisible-label detection flag switched off. This runs on every call, outside
        // the once-per-application guard.
        com.android.internal.hidden_from_bootclasspath.android.content.pm.FakeFeatureFlagsImpl flags =
                new com.android.internal.hidden_from_bootclasspath.android.content.pm.FakeFeatureFlagsImpl(
                        new com.android.internal.hidden_from_bootclasspath.android.content.pm.FeatureFlagsImpl());
        flags.setFlag(com.android.internal.hidden_from_bootclasspath.android.content.pm.Flags
                .FLAG_LIGHTWEIGHT_INVISIBLE_LABEL_DETECTION, false);
        ReflectionHelpers.setStaticField(com.android.internal.hidden_from_bootclasspath.android.content.pm.Flags.class,
                "FEATURE_FLAGS", flags);
        Application app = RuntimeEnvironment.getApplication();
        // The guard compares PreferenceHolder's context with the current application, so the
        // resets below run once for each new application instance.
        if (PreferenceHolder.context != app) {
            // A version of -1 and NOT_SET data return the LiveData to its never-set state, so a
            // new observer receives no event from before.
            ReflectionHelpers.setField(com.zentelin.launcherios.ui.EventLiveData.liveData, "mVersion", -1);
            ReflectionHelpers.setField(com.zentelin.launcherios.ui.EventLiveData.liveData, "mData",
                    ReflectionHelpers.getStaticField(androidx.lifecycle.LiveData.class, "NOT_SET"));
            // Firebase is set up here, before the startup provider below runs the initializers.
            HakiTestApp.firebase(app);
            // Robolectric keeps a sandbox's statics from one test to the next; a new process starts
            // without them: each androidx.startup initializer runs again for this application (HakiOS
            // with no modules left from before, WorkManager taking over its instance), and the
            // process lifecycle counts this process's activities from none; Dexter has no request
            // pending.
            ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
            ReflectionHelpers.setStaticField(com.karumi.dexter.Dexter.class, "instance", null);
            Haki.plugins.clear();
            WorkManagerImpl.setDelegate(null);
            Object process = ProcessLifecycleOwner.get();
            // Zero counters, with pause and stop marked as already sent, put the process lifecycle
            // back in the state of a process where no activity has started yet.
            ReflectionHelpers.setField(process, "startedCounter", 0);
            ReflectionHelpers.setField(process, "resumedCounter", 0);
            ReflectionHelpers.setField(process, "pauseSent", true);
            ReflectionHelpers.setField(process, "stopSent", true);
            // The startup provider is set up last, after all the resets, so every initializer runs
            // against fresh statics.
            Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        }
    }

    /**
     * LauncherApps as the host's: the launcher starts every app through startMainActivity, which
     * Robolectric leaves to a service it does not have. Each start is kept here, in order (add
     * it to a test class's @Config shadows; clear {@link #started} before use).
     */
    @org.robolectric.annotation.Implements(LauncherApps.class)
    public static class StartingLauncherApps extends org.robolectric.shadows.ShadowLauncherApps {
        /**
         * One static list is shared by every test in the sandbox and is never cleared here, so
         * starts from an earlier test remain until a test clears it.
         */
        public static final java.util.List<ComponentName> started = new java.util.ArrayList<>();

        @org.robolectric.annotation.Implementation
        protected void startMainActivity(ComponentName component, UserHandle user,
                android.graphics.Rect sourceBounds, android.os.Bundle opts) {
            // The component is recorded instead of started, so no activity is actually launched.
            started.add(component);
        }
    }

    /**
     * A drag event handed to the view's own drag listener, as the system's drag and drop does when
     * the finger enters, moves over or leaves that view (a view group passes on only the events
     * it routes to its children itself).
     */
    public static void dragEvent(View view, int action) {
        // Built the same way as in drop. callDragEventHandler reaches the view's own listener and
        // skips the view group's routing to its children.
        DragEvent event = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(event, "mAction", action);
        ReflectionHelpers.callInstanceMethod(View.class, view, "callDragEventHandler",
                ClassParameter.from(DragEvent.class, event));
        idle(1000);
    }

    /** A tap on an app of the open folder: on its icon, then through the folder pages' touch listener. */
    public static void tapInFolder(HomeScreenView home, String pkg) {
        // A 50 ms hold is a tap.
        touchInFolder(home, pkg, 50);
    }

    /** A long press in the open folder, on an app (null: on an empty spot). */
    public static void longPressInFolder(HomeScreenView home, String pkg) {
        // A 1000 ms hold is a long press.
        touchInFolder(home, pkg, 1000);
    }

    private static void touchInFolder(HomeScreenView home, String pkg, long hold) {
        app.folder.FolderPagesView pages = home.viewShowFolder.pagesView;
        LauncherItemView item = null;
        // Every folder page is scanned without stopping early, so if two apps match, the last one
        // found is used. find returns the first.
        for (Object page : pages.pages) {
            for (LauncherItemView app : ((app.folder.FolderPage) page).apps) {
                if (pkg != null && matches(app, pkg)) {
                    item = app;
                }
            }
        }
        // A null package is allowed and touches an empty spot of the folder. A named package must
        // be in the open folder.
        assertTrue("no " + pkg + " in the open folder", pkg == null || item != null);
        // View keeps its touch listener in the private mListenerInfo and has no getter for it, so
        // the listener is read by reflection.
        Object info = ReflectionHelpers.getField(pages, "mListenerInfo");
        View.OnTouchListener listener = ReflectionHelpers.getField(info, "mOnTouchListener");
        long down = SystemClock.uptimeMillis();
        if (item != null) {
            item.icon.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN));
        }
        listener.onTouch(pages, event(down, MotionEvent.ACTION_DOWN));
        // The hold sets the gesture kind: 50 ms makes a tap and 1000 ms a long press, the same
        // durations tap and longPress use.
        idle(hold);
        if (item != null) {
            item.icon.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP));
        }
        listener.onTouch(pages, event(down, MotionEvent.ACTION_UP));
        idle(1000);
    }

    /** The dragged item moved to a point of the window, as the drop cell under it reports. */
    public static void dragTo(HomeScreenView home, float x, float y) {
        // The event goes to the first hidden drop cell. Window coordinates are made local to it:
        // with the cell at (40, 200) in the window, the point (300, 500) is sent as (260, 300).
        View cell = home.myDragDrop.hiddenViews.get(0);
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        DragEvent event = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(event, "mAction", DragEvent.ACTION_DRAG_LOCATION);
        ReflectionHelpers.setField(event, "mX", x - at[0]);
        ReflectionHelpers.setField(event, "mY", y - at[1]);
        ReflectionHelpers.callInstanceMethod(View.class, cell, "callDragEventHandler",
                ClassParameter.from(DragEvent.class, event));
        // One 100 ms idle is two clock steps, enough for the move's posted updates to run before
        // the next drag step.
        idle(100);
    }
}
