/*
 * Runs named placements end to end. Each test installs mediation groups into the ad manager's
 * factory, requests an interstitial with ShowMode.TIMEBASE, and reads the AdResult handed to the
 * show callback. Noted units append their unit id to a shared list, so fallback order, timeouts
 * and skipped loads show up as list contents. State carries across tests through singletons. setUp
 * therefore clears plugins, restarts the test app and zeroes the strategy's last show time, and
 * tearDown removes the stored placement config.
 */
package dev.norletor.haki.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import adcallback.FullScreenContentCallbackAdapter;

import dev.norletor.haki.Haki;
import dev.norletor.haki.HakiTestApp;
import dev.norletor.haki.ads.adapter.admob.AdmobAdapterBase;
import dev.norletor.haki.ads.adapter.admob.AdmobInterstitial;
import dev.norletor.haki.ads.base.AdResult;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadResult;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.ResultFailed;
import dev.norletor.haki.ads.base.ShowMode;
import dev.norletor.haki.ads.base.Success;
import dev.norletor.haki.ads.factory.HakiAdFactory;
import dev.norletor.haki.ads.factory.InterstitialFallbackUnit;
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback;
import dev.norletor.haki.ads.fullscreen.FullscreenDefaults;
import dev.norletor.haki.ads.fullscreen.FullscreenInterstitialAd;
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy;
import dev.norletor.haki.entry.HakiPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Placements as the app's screens use them: Haki.createPlacement(id).interstitial() built from the
 * mediation groups HakiOS hands the ad manager, with the networks' stand-ins answering no fill.
 */
@RunWith(RobolectricTestRunner.class)
public class HakiAdManagerTest {
    /**
     * Unit ids in the order their loads began, shared by every Noted in the test instance.
     */
    final List<String> loads = new ArrayList<>();
    Activity activity;

    /** An AdMob interstitial that notes each load; silent ones never answer. */
    class Noted extends AdmobInterstitial {
        /**
         * When true, the load is logged but never forwarded, so the callback is never called and
         * only a timeout can end the wait.
         */
        final boolean silent;

        Noted(String unitId, boolean silent) { super(unitId); this.silent = silent; }

        @Override
        public void loadNew(Activity activity, Function1<? super LoadResult, Unit> callback) {
            // Logged before the silent check, so a unit that never answers still appears in the
            // list.
            loads.add(unitId());
            if (!silent) super.loadNew(activity, callback);
        }
    }

    @Before
    public void setUp() {
        Haki.plugins.clear();
        HakiTestApp.start();
        // A last show time of zero means the time base never holds back the first show of a test.
        FullscreenStrategy.INSTANCE.setLastShownTime(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Removing the key stops one test's remote placements from reaching the next test.
        HakiPreferences.INSTANCE.getPrefs().edit().remove("haki_ads_config").commit();
    }

    /** As HakiOS does: the AdMob group's interstitial with a nested fallback unit. */
    void mediate(boolean silentPrimary) {
        HakiAdManager.MediationBuilder groups = new HakiAdManager.MediationBuilder();
        // The admob group tries primary first, then a nested unit holding fallback; the tests
        // expect loads in that order.
        groups.getAdmob().interstitial = new InterstitialFallbackUnit(new Noted("primary", silentPrimary),
            new InterstitialFallbackUnit(new Noted("fallback", false), 2));
        // A separate group, used only when a placement's config names APPLOVIN, as the remote
        // config test shows.
        groups.getApplovin().interstitial = new InterstitialFallbackUnit(new Noted("applovin", false), 2);
        Haki.getAdManager().factory = new HakiAdFactory(List.of(groups.getAdmob(), groups.getApplovin()));
    }

    AdResult[] show(String id) {
        // A one-element array lets the lambda store the result. It stays null while the show has
        // not finished.
        AdResult[] result = {null};
        // Only the id, the show mode, the activity and the result callback are given; every other
        // argument is null.
        Haki.createPlacement(id).interstitial(null, ShowMode.TIMEBASE, null)
            .show(activity, null, null, null, r -> { result[0] = r; return Unit.INSTANCE; });
        return result;
    }

    @Test
    public void noFillEverywhereFailsThroughTheFallbacksInOrder() {
        mediate(false);
        AdResult[] result = show("Main_General_Click");
        // Loads answer through the main looper, so idling it lets the whole fallback chain run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("primary", "fallback"), loads.subList(0, 2));
        // Everything after the first load excludes primary, so a failed unit is not asked again.
        assertFalse(loads.toString(), loads.subList(1, loads.size()).contains("primary"));
        // the last in line is the group's default unit, an empty ad
        assertEquals(ErrorCode.NOT_SUPPORTED, ((ResultFailed) result[0]).errorCode);
    }

    @Test
    public void aNetworkThatNeverAnswersTimesOutThenFallsBack() {
        mediate(true);
        AdResult[] result = show("Main_General_Click");
        // At 29 seconds the wait is still open: there is no result yet, and only the silent
        // primary has been asked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(null, result[0]);
        assertEquals(List.of("primary"), loads);

        // Two more seconds, 31 in all, end the wait. Then the fallback loads and the show reports
        // a failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(loads.toString(), loads.contains("fallback"));
        assertTrue(String.valueOf(result[0]), result[0] instanceof ResultFailed);
    }

    @Test
    public void remotePlacementConfigReplacesTheDefaults() {
        mediate(false);
        // as remote config's activation copies haki_ads_config into the preferences
        HakiPreferences.INSTANCE.getPrefs().edit().putString("haki_ads_config", "{\"placements\": ["
            + "{\"id\": \"Main_General_Click\", \"adType\": \"INTERSTITIAL\", \"network\": \"APPLOVIN\"},"
            + "{\"id\": \"Main_Wallpaper_Click\", \"adType\": \"INTERSTITIAL\", \"enable\": false},"
            + "{\"id\": \"Main_AppLibrary_Click\", \"adType\": \"INTERSTITIAL\", \"fullscreen\": {\"preload\": true}}]}").commit();

        // The config sends Main_General_Click to the applovin group, so the admob units never
        // load.
        show("Main_General_Click");
        AdResult[] off = show("Main_Wallpaper_Click");
        assertEquals(List.of("applovin"), loads);
        // A disabled placement fails at once with NOT_SUPPORTED and loads nothing.
        assertEquals(ErrorCode.NOT_SUPPORTED, ((ResultFailed) off[0]).errorCode);

        // a preloading placement loads its next ad after the show
        loads.clear();
        show("Main_AppLibrary_Click");
        shadowOf(Looper.getMainLooper()).idle();
        // Two primary loads: one for the show itself, then the preload for the next show after it.
        assertEquals(2, Collections.frequency(loads, "primary"));
    }

    /** A network that fills and, shown, reports the ad shown and then dismissed. */
    static class Filled extends AdmobAdapterBase implements FullscreenInterstitialAd {
        Filled() { super("filled", 0); }

        @Override
        public AdType type() { return AdType.INTERSTITIAL; }

        @Override
        public void loadNew(Activity activity, Function1<? super LoadResult, Unit> callback) {
            // Answers synchronously with a Loaded, so the load never waits on the looper.
            callback.invoke(new Loaded("ad", null, null));
        }

        @Override
        public void showNew(Activity activity, Loaded loaded, CompositeFullscreenCallback callback) {
            // The adapter turns the SDK's full-screen content events into calls on the composite.
            // Reporting shown and then dismissed ends the show as a Success.
            FullScreenContentCallbackAdapter events = new FullScreenContentCallbackAdapter(callback);
            events.onAdShowedFullScreenContent();
            events.onAdDismissedFullScreenContent();
        }
    }

    @Test
    public void theStrategyHoldsBackAnInterstitialInsideItsTimeBase() {
        HakiAdManager.MediationBuilder groups = new HakiAdManager.MediationBuilder();
        groups.getAdmob().interstitial = new InterstitialFallbackUnit(new Filled(), 2);
        Haki.getAdManager().factory = new HakiAdFactory(List.of(groups.getAdmob()));
        // no reload after the dismissal: a loaded reload's log line is Gson over a Bundle, which
        // the JVM's module rules refuse (on a device it is written)
        HakiPreferences.reloadInterstitial.setValue(false);
        AdResult[] shown = show("Main_General_Click");
        shadowOf(Looper.getMainLooper()).idle();
        // Restored after the show so that later tests reload as usual.
        HakiPreferences.reloadInterstitial.setValue(true);
        assertTrue(String.valueOf(shown[0]), shown[0] instanceof Success);
        // The shared fullscreen lock is released once the ad is dismissed.
        assertFalse(FullscreenDefaults.lock.get());

        // The no-fill groups are swapped in, while the show just made has set the strategy's last
        // show time.
        mediate(false);
        AdResult[] held = show("Main_General_Click");
        // Inside the time base, the show fails with NOT_SUPPORTED before any unit loads.
        assertEquals(ErrorCode.NOT_SUPPORTED, ((ResultFailed) held[0]).errorCode);
        assertEquals(List.of(), loads);

        // the default time base is 15 s
        FullscreenStrategy.INSTANCE.setLastShownTime(System.currentTimeMillis() - 16_000);
        // With the last show 16 seconds ago, the strategy lets this show through and primary
        // loads.
        show("Main_General_Click");
        assertEquals(List.of("primary"), loads);
    }

    @Test
    public void theLockerRefusesAnInterstitialWhileAnotherIsShowing() {
        mediate(false);
        // Holding the shared lock makes the placement see another ad as showing.
        FullscreenDefaults.lock.lock();
        try {
            AdResult[] refused = show("Main_General_Click");
            // Refused with OTHER_AD_SHOWING before any unit loads.
            assertEquals(ErrorCode.OTHER_AD_SHOWING, ((ResultFailed) refused[0]).errorCode);
            assertEquals(List.of(), loads);
        } finally {
            FullscreenDefaults.lock.unlock();
        }
    }
}
