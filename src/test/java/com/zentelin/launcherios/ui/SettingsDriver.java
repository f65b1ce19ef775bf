/*
 * Starts MainActivity the way the app starts and moves it along under Robolectric's paused main
 * looper. Every step pairs a real sleep, which lets Dispatchers.IO work finish on other threads,
 * with idle, which advances the fake clock one second and runs pending main-thread tasks. await
 * repeats this pair up to 100 times and throws on timeout. Screen helpers find the NavHostFragment
 * in nav_view_pager_host and its primary fragment, tap hub rows and wait for destinations. Store
 * helpers fetch the repository from MyApp's singleton component and run its suspend getters
 * blocking.
 */
package com.zentelin.launcherios.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.FragmentHomeBinding;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemLibrary;
import com.zentelin.launcherios.data.repository.AppRepository;
import com.zentelin.launcherios.injection.MyApp;
import com.zentelin.launcherios.injection.SingletonComponent;
import com.zentelin.launcherios.startup.AppSettings;
import com.zentelin.launcherios.ui.home.HomeFragment;
import com.zentelin.launcherios.ui.home.HomeItem;
import ios.launcher.launcherios.iphone.R;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the settings app as its user does and walks its screens; shared by the screen tests. */
public final class SettingsDriver {

    private SettingsDriver() {
    }

    /** MainActivity past onboarding, on the hub, with time for the store to load. */
    public static MainActivity start() {
        return start(true);
    }

    /** MainActivity as its entry opens it: the onboarding first unless it was seen. */
    public static MainActivity start(boolean onboardingSeen) {
        startApp();
        // The flag is set after startApp and before the activity is built, so it is in place when
        // MainActivity picks its first screen.
        AppSettings.INSTANCE.setHideOnboardingLocal(onboardingSeen);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty rounds of a 50 ms sleep plus idle give background loading about one real second,
        // and the main looper twenty simulated seconds.
        for (int i = 0; i < 20; i++) {
            sleep(50);
            idle();
        }
        return activity;
    }

    /**
     * The host's part of the app's start: Firebase with made-up options (the app has no project
     * file), then the app's androidx.startup provider, which the system creates at the start and
     * Robolectric does not; it runs HakiOS.
     */
    public static void startApp() {
        com.zentelin.launcherios.launcher.HomeHost.startProcess();
    }

    /** Waits until the hub's view model has no load or save left running (they run on Dispatchers.IO). */
    public static void settle(MainActivity activity) {
        HomeViewModel hub = new ViewModelProvider(activity).get(HomeViewModel.class);
        // Every coroutine launched in viewModelScope is a child of the scope's Job, so a Job with
        // no children has nothing left running.
        Job work = JobKt.getJob(ViewModelKt.getViewModelScope(hub).getCoroutineContext());
        // The condition is a Boolean, and await treats FALSE as not yet done.
        await(() -> !work.getChildren().iterator().hasNext());
    }

    /** The settings app closed and opened again from its entry, once its hub has loaded. */
    public static MainActivity relaunch(MainActivity open) {
        // Settling first lets pending loads and saves finish before the activity is finished, so
        // the new activity reads what was written.
        settle(open);
        open.finish();
        MainActivity activity = start();
        // The new activity is settled too, so callers get a hub whose load has completed.
        settle(activity);
        return activity;
    }

    /** The app's row as the app's store holds it. */
    public static ItemApplication storedApp(String pkg) {
        // getApplications is a suspend getter, seen from Java as a function of a Continuation;
        // read runs it blocking. The method returns null when no stored row has the package name.
        for (ItemApplication app : SettingsDriver.<List<ItemApplication>>read(store()::getApplications)) {
            if (pkg.equals(app.getPkg())) {
                return app;
            }
        }
        return null;
    }

    /** The App Library categories as stored. */
    public static List<ItemLibrary> storedLibraries() {
        return read(store()::getLibraries);
    }

    private static AppRepository store() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        return (AppRepository) ((SingletonComponent) app.generatedComponent()).repositoryProvider.get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T read(Function1<Continuation<Object>, Object> call) {
        try {
            // runBlocking hands the lambda its coroutine's continuation. Passing that to the
            // suspend call lets the call suspend, and runBlocking returns the call's value once it
            // resumes. The unchecked cast trusts the T the caller asks for.
            return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> call.invoke((Continuation<Object>) cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Debounced views take a tap only 500 ms after the last one; animations end within a second. */
    public static void idle() {
        // The clock is advanced before tasks run, so any debounce window or timed animation has
        // already passed when queued work executes.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on Dispatchers.IO, running the main looper meanwhile. */
    public static <T> T await(Supplier<T> find) {
        for (int i = 0; i < 100; i++) {
            T found = find.get();
            // A result counts only if it is non-null and not Boolean.FALSE, so one loop serves
            // both finders that return an object and conditions that return a Boolean. 100 rounds
            // of 50 ms give about five seconds of real time.
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            sleep(50);
            idle();
        }
        throw new AssertionError("timed out");
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static NavController nav(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_view_pager_host))
                .getNavController();
    }

    public static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_view_pager_host);
        // NavHostFragment marks the fragment of the shown destination as its child manager's
        // primary navigation fragment, so this returns the current screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits until the graph stands on the destination and its fragment has its view. */
    public static Fragment waitFor(MainActivity activity, int destination) {
        return await(() -> {
            // A matching destination id is not enough, because right after navigating the fragment
            // may still lack its view or not be resumed. Both conditions are waited for as well.
            if (nav(activity).getCurrentDestination() == null
                    || nav(activity).getCurrentDestination().getId() != destination) {
                return null;
            }
            Fragment fragment = current(activity);
            return fragment != null && fragment.getView() != null && fragment.isResumed() ? fragment : null;
        });
    }

    /** Taps the hub's row of the item; the hub must be on screen. */
    public static void tapRow(MainActivity activity, HomeItem item) {
        FragmentHomeBinding hub = ((HomeFragment) current(activity)).getBinding();
        // An item in neither list falls back to a one-row list holding SET_LAUNCHER, which maps to
        // rcvDefault below.
        List<HomeItem> items = HomeItem.Companion.getCustomItems().contains(item) ? HomeItem.Companion.getCustomItems()
                : HomeItem.Companion.getSettingItems().contains(item) ? HomeItem.Companion.getSettingItems()
                : List.of(HomeItem.SET_LAUNCHER);
        // Identity comparison with the list chosen above picks the matching RecyclerView.
        RecyclerView list = items == HomeItem.Companion.getCustomItems() ? hub.rcvCustom
                : items == HomeItem.Companion.getSettingItems() ? hub.rcvSetting : hub.rcvDefault;
        // The item's index in its list is used as a child index, so the row must be laid out.
        // getChildAt returns null past the attached children, and the click then throws.
        list.getChildAt(items.indexOf(item)).performClick();
        idle();
    }

    /** Opens a screen from the hub by its row (through the row's interstitial). */
    public static Fragment open(MainActivity activity, HomeItem item, int destination) {
        tapRow(activity, item);
        return waitFor(activity, destination);
    }

    /** The last setting_change broadcast, which the launcher acts on. */
    public static Intent lastSettingChange() {
        // Robolectric records every broadcast sent through the application. The scan keeps the
        // last one with the setting_change action, or returns null when there is none.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = null;
        for (Intent intent : sent) {
            if ("com.zentelin.launcherios.setting_change".equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    /** The row of the list that shows the label. */
    public static View rowOf(RecyclerView list, String label) {
        // Only attached children are searched, so a row scrolled out of view yields null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, label)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Depth-first search. A TextView matches only on exactly equal text, and any other leaf view
     * never matches.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
