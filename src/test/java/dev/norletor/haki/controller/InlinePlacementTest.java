/*
 * Shows the Main_INLINE_Bottom placement under Robolectric with an AdMob group whose banner is a
 * chain: a primary Noted unit, then a nested fallback unit holding a second Noted unit. Each Noted
 * unit writes its unit id to a shared log when it builds a request, and the listener in showBanner
 * writes shows and failures to that log too, so the log keeps their exact order. setUp clears
 * plugins, starts the test app, installs the factory and builds a plain Activity. Tests idle the
 * main looper, once or for a minute of looper time, then check the log or the container's
 * children. tearDown removes the remote config key so a refresh config does not outlive its test.
 */
package dev.norletor.haki.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;

import dev.norletor.haki.Haki;
import dev.norletor.haki.HakiTestApp;
import dev.norletor.haki.ads.adapter.admob.AdmobBanner;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.factory.BannerFallbackUnit;
import dev.norletor.haki.ads.factory.HakiAdFactory;
import dev.norletor.haki.ads.inline.InlineAdListener;
import dev.norletor.haki.ads.inline.InlineAdSpec;
import dev.norletor.haki.entry.HakiPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An inline banner placement as HomeFragment shows it, with every network answering no fill. */
@RunWith(RobolectricTestRunner.class)
public class InlinePlacementTest {
    /**
     * One list for request hooks and listener alike, so the test sees requests and failures
     * interleaved in order.
     */
    final List<String> log = new ArrayList<>();

    /**
     * Inner rather than static, so it can write to the test's log before building the request as
     * AdmobBanner does.
     */
    class Noted extends AdmobBanner {
        Noted(String unitId) { super(unitId); }

        @Override
        public AdRequest createAdRequest(InlineAdSpec spec) {
            log.add(unitId());
            return super.createAdRequest(spec);
        }
    }

    Activity activity;

    @Before
    public void setUp() {
        Haki.plugins.clear();
        HakiTestApp.start();
        HakiAdManager.MediationBuilder groups = new HakiAdManager.MediationBuilder();
        // The primary unit is tried first and the nested unit holds the fallback banner; the 2 is
        // passed as given.
        groups.getAdmob().banner = new BannerFallbackUnit(new Noted("primary"), new BannerFallbackUnit(new Noted("fallback"), 2));
        // The factory gets the AdMob group alone.
        Haki.getAdManager().factory = new HakiAdFactory(List.of(groups.getAdmob()));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Removes the remote placement config written by the refresh tests.
        HakiPreferences.INSTANCE.getPrefs().edit().remove("haki_ads_config").commit();
    }

    void showBanner() {
        // Failures are logged as "failed:" plus the error code, so each failure can be matched to
        // the request just before it.
        View view = Haki.createPlacement("Main_INLINE_Bottom").banner(null, null, null, false).getView(activity, new InlineAdListener() {
            public void onAdShowed(View v) { log.add("shown"); }
            public void onEvent(Object event) { }
            public void onFailed(LoadFailed failed) { log.add("failed:" + failed.errorCode); }
        }, null);
        // Setting the view as content attaches it to the activity's window.
        activity.setContentView(view);
    }

    @Test
    public void aBannerWhoseNetworksAllAnswerNoFillFallsBackAndReportsFailure() {
        showBanner();
        shadowOf(Looper.getMainLooper()).idle();

        // Expected trace: primary requested and failing with no fill, then fallback requested and
        // failing the same way, and no "shown".
        assertEquals(List.of("primary", "failed:NETWORK_NO_FILL", "fallback", "failed:NETWORK_NO_FILL"), log);
    }

    @Test
    public void aRemoteRefreshReloadsTheBannerAtItsRateUpToItsLimit() {
        // Remote config for this placement: refresh at rate 5000 with a limit of 2.
        HakiPreferences.INSTANCE.getPrefs().edit().putString("haki_ads_config", "{\"placements\": [{\"id\": "
            + "\"Main_INLINE_Bottom\", \"adType\": \"BANNER\", \"inline\": {\"refresh\": {\"rate\": 5000, \"limit\": 2}}}]}").commit();
        showBanner();
        // A minute is far longer than two rounds at rate 5000, so three requests per unit show the
        // first load plus a limit of 2, not the time, ending the refreshes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // the first load and two refresh rounds, each through the fallback
        assertEquals(3, Collections.frequency(log, "primary"));
        assertEquals(3, Collections.frequency(log, "fallback"));
    }

    @Test
    public void aRefreshOnANetworkWithNoBannerUnitsReplacesTheEmptyContainersContent() {
        // as HakiOS sets it up: the meta group keeps the builder's empty banners
        HakiAdManager.MediationBuilder groups = new HakiAdManager.MediationBuilder();
        // Both groups come straight from the builder, so the meta group carries the builder's
        // empty banners.
        Haki.getAdManager().factory = new HakiAdFactory(List.of(groups.getAdmob(), groups.getMeta()));
        HakiPreferences.INSTANCE.getPrefs().edit().putString("haki_ads_config", "{\"placements\": [{\"id\": "
            + "\"Main_INLINE_Bottom\", \"adType\": \"BANNER\", \"inline\": {\"refresh\": {\"rate\": 5000, \"limit\": 2}}}]}").commit();
        // Network.META is passed to banner, and getView gets no listener.
        ViewGroup view = (ViewGroup) Haki.createPlacement("Main_INLINE_Bottom").banner(null, Network.META, null, false).getView(activity, null, null);
        activity.setContentView(view);
        // The refresh rounds run within the minute of looper time before the children are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // only the last round's container: the grey placeholder and the first round's one are gone
        assertEquals(1, view.getChildCount());
    }
}
