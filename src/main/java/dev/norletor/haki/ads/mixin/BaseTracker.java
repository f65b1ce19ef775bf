/*
 * Turns ad lifecycle callbacks into analytics events on a PlacementTracker and fans paid events
 * out as revenue records. onLoaded must come before the paid event for the AdMob record to carry
 * the loaded result, since onEvent reads the remembered Loaded. Paid events are counted as paid or
 * zero, AppLovin revenue is also added to a stored lifetime total and logged to Firebase, and each
 * record goes to every registered revenue listener.
 */
package dev.norletor.haki.ads.mixin;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.ParametersBuilder;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import dev.norletor.haki.ads.base.AdListener2;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.entry.HakiPrefs;
import dev.norletor.haki.preference.PreferenceDelegate;

import kotlin.reflect.KProperty;

import revenue.AdMobRevenue;
import revenue.AdRevenue;
import revenue.MaxRevenue;
import revenue.RevenueListeners;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseTracker implements AdListener2 {
    public final PlacementTracker placement;
    /**
     * Last result from onLoaded; stays null until a load succeeds, and is read by onEvent and by
     * subclasses.
     */
    public Loaded loadedResult;

    public BaseTracker(PlacementTracker placement) {
        this.placement = placement;
    }

    @Override
    public final void onFailed(LoadFailed error) {
        // Wraps the failure text in an Exception so the tracker receives it alongside the event.
        Exception exception = new Exception("Ad failed to load: " + error);
        BaseTrackerAdFailedToLoad block = new BaseTrackerAdFailedToLoad(error);
        PlacementTracker placementTracker = this.placement;
        placementTracker.track("hk_ad_load_failed", exception, block);
    }

    @Override
    public final void onShown() {
        PlacementTracker placement = this.placement;
        placement.track("hk_ad_impression");
    }

    @Override
    public void onEvent(Object paidObject) {
        long valueMicros;
        AdRevenue adValueDTO;
        if (paidObject instanceof AdValue) {
            valueMicros = ((AdValue) paidObject).getValueMicros();
        } else if (!(paidObject instanceof MaxAd)) {
            valueMicros = 0;
        } else {
            // MAX reports revenue in currency units, not micros
            valueMicros = (long) (((MaxAd) paidObject).getRevenue() * 1_000_000);
        }
        // Only a positive amount counts as paid: an AdValue of 2500 micros or a MaxAd revenue of
        // 0.0025 both give 2500 and log hk_ad_paid_1, while an unknown object, zero, or a MAX
        // revenue under one micro (truncated to 0 by the long cast) logs hk_ad_paid_0.
        if (valueMicros > 0) {
            BaseTrackerPaidValid block = new BaseTrackerPaidValid(paidObject);
            PlacementTracker placementTracker = this.placement;
            placementTracker.track("hk_ad_paid_1", null, block);
        } else {
            BaseTrackerPaidZero block2 = new BaseTrackerPaidZero(paidObject);
            PlacementTracker placementTracker2 = this.placement;
            placementTracker2.track("hk_ad_paid_0", null, block2);
        }
        if (paidObject instanceof AdValue) {
            Loaded loaded = this.loadedResult;
            // result3 is null when no load was recorded yet.
            adValueDTO = new AdMobRevenue(loaded != null ? loaded.result3 : null, (AdValue) paidObject, this.placement.getPlacement().getId());
        } else if (paidObject instanceof MaxAd) {
            adValueDTO = new MaxRevenue((MaxAd) paidObject, this.placement.getPlacement().getId());
        } else {
            adValueDTO = null;
        }
        if (adValueDTO != null) {
            // Only AppLovin revenue goes to the lifetime total and the Firebase ad_impression
            // event.
            if (!(adValueDTO instanceof AdMobRevenue) && (adValueDTO instanceof MaxRevenue)) {
                HakiPrefs hakiPrefs = HakiPrefs.instance;
                PreferenceDelegate preferenceDelegate = HakiPrefs.userLtvPref;
                KProperty w_2Var = HakiPrefs.propertyDelegates[0];
                float floatValue = (Float) preferenceDelegate.readPreference(hakiPrefs, w_2Var);
                MaxRevenue bVar = (MaxRevenue) adValueDTO;
                // Revenue is added as a float to the stored total, so 1.5 plus 0.002 is written
                // back as about 1.502.
                float revenue = floatValue + ((float) bVar.revenue.getRevenue());
                KProperty w_2Var2 = HakiPrefs.propertyDelegates[0];
                preferenceDelegate.writePreference(hakiPrefs, w_2Var2, Float.valueOf(revenue));
                ParametersBuilder parametersBuilder = new ParametersBuilder();
                parametersBuilder.param("ad_platform", "appLovin");
                String adUnitId = bVar.revenue.getAdUnitId();
                parametersBuilder.param("ad_unit_name", adUnitId);
                String label = bVar.revenue.getFormat().getLabel();
                parametersBuilder.param("ad_format", label);
                String networkName = bVar.revenue.getNetworkName();
                parametersBuilder.param("ad_source", networkName);
                parametersBuilder.param("value", bVar.revenue.getRevenue());
                // Currency is always sent as USD, whatever the ad reports.
                parametersBuilder.param("currency", "USD");
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ad_impression", parametersBuilder.getBundle());
            }
            // Runs for both AdMob and AppLovin records, after the analytics events; an unknown
            // paid object reaches no listener.
            Iterator<Function1<AdRevenue, Unit>> it = RevenueListeners.listeners.iterator();
            while (it.hasNext()) {
                it.next().invoke(adValueDTO);
            }
        }
    }

    @Override
    public final void onLoaded(Loaded result) {
        // Stored before tracking so any later paid or shown event can use this result.
        this.loadedResult = result;
        BaseTrackerAdLoaded block = new BaseTrackerAdLoaded(result);
        PlacementTracker placementTracker = this.placement;
        placementTracker.track("hk_ad_loaded", null, block);
    }
}
