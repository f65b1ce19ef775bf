package dev.norletor.haki.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import dev.norletor.haki.Haki;
import dev.norletor.haki.HakiTestApp;
import dev.norletor.haki.ads.adapter.admob.AdmobBanner;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.factory.BannerFallbackUnit;
import dev.norletor.haki.ads.factory.HakiAdFactory;
import dev.norletor.haki.ads.inline.InlineAdListener;
import dev.norletor.haki.ads.inline.InlineAdSpec;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An inline banner placement as HomeFragment shows it, with every network answering no fill. */
@RunWith(RobolectricTestRunner.class)
public class InlinePlacementTest {
    final List<String> log = new ArrayList<>();

    class Noted extends AdmobBanner {
        Noted(String unitId) { super(unitId); }

        @Override
        public AdRequest createAdRequest(InlineAdSpec spec) {
            log.add(unitId());
            return super.createAdRequest(spec);
        }
    }

    @Test
    public void aBannerWhoseNetworksAllAnswerNoFillFallsBackAndReportsFailure() {
        Haki.plugins.clear();
        HakiTestApp.start();
        HakiAdManager.MediationBuilder groups = new HakiAdManager.MediationBuilder();
        groups.getAdmob().banner = new BannerFallbackUnit(new Noted("primary"), new BannerFallbackUnit(new Noted("fallback"), 2));
        Haki.getAdManager().factory = new HakiAdFactory(List.of(groups.getAdmob()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        View view = Haki.createPlacement("Main_INLINE_Bottom").banner(null, null, null, false).getView(activity, new InlineAdListener() {
            public void onAdShowed(View v) { log.add("shown"); }
            public void onEvent(Object event) { }
            public void onFailed(LoadFailed failed) { log.add("failed:" + failed.errorCode); }
        }, null);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("primary", "failed:NETWORK_NO_FILL", "fallback", "failed:NETWORK_NO_FILL"), log);
    }
}
