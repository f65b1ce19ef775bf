package dev.norletor.haki.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import dev.norletor.haki.Haki;
import dev.norletor.haki.HakiTestApp;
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

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app-open ad as HakiOS sets it up: DEFAULT_PLACEMENT.appopen() as the manager's controller,
 * the splash registered; the process's ON_START loads it for the activity last started.
 */
@RunWith(RobolectricTestRunner.class)
public class HakiAppOpenManagerTest {
    static class Splash extends Activity { }

    final List<String> loads = new ArrayList<>();

    /** An app-open unit that notes each load and answers no fill. */
    class Noted extends AdmobAdapterBase implements FullscreenAd {
        Noted() { super("app-open", 0); }

        @Override
        public void loadNew(Activity activity, Function1<? super LoadResult, Unit> callback) {
            loads.add(activity.getClass().getSimpleName());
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
        Haki.plugins.clear();
        HakiTestApp.start();
        HakiAdManager.MediationBuilder groups = new HakiAdManager.MediationBuilder();
        groups.getAdmob().appOpen = new AppOpenFallbackUnit(new Noted(), 2);
        Haki.getAdManager().factory = new HakiAdFactory(List.of(groups.getAdmob()));
        manager = Haki.getAdManager().appOpenManager;
        manager.controller = HakiAppOpenManager.DEFAULT_PLACEMENT.appopen(null, ShowMode.TIMEBASE, null);
        manager.getScope().classes.add(Splash.class);
    }

    void start(Activity activity) {
        Haki.INSTANCE.onActivityStarted(activity);
        Haki.INSTANCE.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
    }

    @Test
    public void onStartLoadsTheAppOpenAdButNotOverRegisteredOrOnceSkipped() {
        start(Robolectric.buildActivity(Splash.class).get());
        assertEquals(List.of(), loads);

        start(Robolectric.buildActivity(Activity.class).get());
        assertEquals(List.of("Activity"), loads);

        // the app sets b.a().a().h before it opens the system settings
        dev.norletor.haki.b.a().a().h = true;
        start(Robolectric.buildActivity(Activity.class).get());
        start(Robolectric.buildActivity(Activity.class).get());
        assertEquals(List.of("Activity", "Activity"), loads);
    }
}
