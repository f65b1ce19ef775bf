/*
 * Checks when the app-open manager loads an ad as the app returns to the foreground. setUp starts
 * the process and installs an admob group whose app-open unit logs the simple class name of the
 * activity it loads for and answers no fill. It then gives the manager the default placement's
 * app-open controller and registers Splash in the manager's scope. Each step stops and restarts an
 * activity with a second of looper time in between, and the log shows which returns started a
 * load.
 */
package dev.norletor.haki.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zentelin.launcherios.launcher.HomeHost;

import dev.norletor.haki.Haki;
import dev.norletor.haki.ads.adapter.admob.AdmobAdapterBase;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.LoadResult;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.ShowMode;
import dev.norletor.haki.ads.factory.AppOpenFallbackUnit;
import dev.norletor.haki.ads.factory.HakiAdFactory;
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback;
import dev.norletor.haki.ads.fullscreen.FullscreenAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 65 from the app's start (the startup provider runs HakiOS, which sets DEFAULT_PLACEMENT.appopen()
 * as the manager's controller and observes the process lifecycle): when the app comes back to the
 * foreground, the app-open ad loads for the activity last started, but not over a registered one
 * (the splash), and not once after the system settings.
 */
@RunWith(RobolectricTestRunner.class)
public class HakiAppOpenManagerTest {
    /**
     * Registered in the manager's scope in setUp, so returning to it loads nothing.
     */
    static class Splash extends Activity { }

    final List<String> loads = new ArrayList<>();

    /** An app-open unit that notes each load and answers no fill. */
    class Noted extends AdmobAdapterBase implements FullscreenAd {
        Noted() { super("app-open", 0); }

        @Override
        public void loadNew(Activity activity, Function1<? super LoadResult, Unit> callback) {
            loads.add(activity.getClass().getSimpleName());
            // Answers no fill at once, so no ad is ever shown.
            callback.invoke(new LoadFailed(ErrorCode.NETWORK_NO_FILL, null, null, 14));
        }

        @Override
        public void showNew(Activity activity, Loaded loaded, CompositeFullscreenCallback callback) { }

        @Override
        public AdType type() { return AdType.APP_OPEN; }
    }

    HakiAppOpenManager manager;

    @Before
    public void setUp() {
        // Runs first, so the factory and controller assigned below are the ones in use.
        HomeHost.startProcess();
        HakiAdManager.MediationBuilder groups = new HakiAdManager.MediationBuilder();
        groups.getAdmob().appOpen = new AppOpenFallbackUnit(new Noted(), 2);
        Haki.getAdManager().factory = new HakiAdFactory(List.of(groups.getAdmob()));
        manager = Haki.getAdManager().appOpenManager;
        // The controller used when the app returns, built like any placement with
        // ShowMode.TIMEBASE.
        manager.controller = HakiAppOpenManager.DEFAULT_PLACEMENT.appopen(null, ShowMode.TIMEBASE, null);
        manager.getScope().classes.add(Splash.class);
    }

    /** The user leaves the app (the process stops a while after its last activity) and comes back to it. */
    static void leaveAndReturn(ActivityController<?> shown) {
        shown.pause().stop();
        // The second of looper time lets the process stop after its last activity, so the restart
        // counts as a return to the app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown.restart().resume();
    }

    @Test
    public void onStartLoadsTheAppOpenAdButNotOverRegisteredOrOnceSkipped() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        leaveAndReturn(splash);
        // The activity returned to is Splash, which is registered, so no load happens.
        assertEquals(List.of(), loads);

        ActivityController<Activity> main = Robolectric.buildActivity(Activity.class).setup();
        // Splash is destroyed, so main is the activity last started when the app returns.
        splash.pause().stop().destroy();
        leaveAndReturn(main);
        // One load, logged under the plain Activity's simple name.
        assertEquals(List.of("Activity"), loads);

        // the app sets b.a().a().h before it opens the system settings
        dev.norletor.haki.b.a().a().h = true;
        // Over these two returns the log grows by only one entry, so the flag skips a single
        // return.
        leaveAndReturn(main);
        leaveAndReturn(main);
        assertEquals(List.of("Activity", "Activity"), loads);
    }
}
