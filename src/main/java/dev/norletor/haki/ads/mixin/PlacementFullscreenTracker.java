package dev.norletor.haki.ads.mixin;

import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.NetworkInfo;
import dev.norletor.haki.ads.base.ShowFailed;
import dev.norletor.haki.ads.fullscreen.FullscreenCallback;

import com.google.firebase.analytics.ParametersBuilder;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * FullscreenCallback-shaped tracker: full BaseTracker analytics stream
 * plus ad-shown/dismissed/result dispatch from {@link FullscreenCallback}.
 */
public final class PlacementFullscreenTracker extends BaseTracker implements FullscreenCallback {
    /**
     * Set only in onDismissed2, the display as the AppLovin and Meta listeners report it. While it
     * is null, onShown2 (the dismissal) logs no duration events.
     */
    public Long shownAt;
    /**
     * Holds the same object as the inherited placement field.
     */
    public final PlacementTracker fullscreenPlacement;

    public PlacementFullscreenTracker(PlacementTracker placement) {
        super(placement);
        this.fullscreenPlacement = placement;
    }

    @Override
    public final void onDismissed() {
        PlacementTracker placementTracker = this.placement;
        placementTracker.track("hk_ad_clicked");
        Loaded loaded = this.loadedResult;
        NetworkInfo networkInfo;
        // Mediation is null when nothing has loaded or the load carried no network info.
        this.fullscreenPlacement.logAddToCart((loaded == null || (networkInfo = loaded.networkInfo) == null) ? null : networkInfo.requestMediation);
    }

    @Override
    public final void onResult(ShowFailed error) {
        PlacementFullscreenFailedToShow block = new PlacementFullscreenFailedToShow(error);
        PlacementTracker placementTracker = this.fullscreenPlacement;
        placementTracker.track("hk_ad_show_failed", null, block);
    }

    @Override
    public final void onPayload(Object reward) {
        PlacementFullscreenRewarded block = new PlacementFullscreenRewarded(reward);
        PlacementTracker placementTracker = this.fullscreenPlacement;
        placementTracker.track("hk_ad_rewarded_earned", null, block);
    }

    @Override
    public final void onEvent(Object paidObject) {
        // The base call runs first, so the paid events and the lifetime-value update precede
        // logPurchase.
        super.onEvent(paidObject);
        Loaded loaded = this.loadedResult;
        NetworkInfo networkInfo;
        this.fullscreenPlacement.logPurchase(paidObject, (loaded == null || (networkInfo = loaded.networkInfo) == null) ? null : networkInfo.requestMediation);
    }

    @Override
    public final void onShown2() {
        PlacementTracker placementTracker = this.fullscreenPlacement;
        placementTracker.track("hk_ad_dismiss");
        Long shownAt = this.shownAt;
        if (shownAt != null) {
            // Measured from the last onDismissed2. shownAt is not cleared here, so a repeated
            // dismiss measures from the same display.
            long elapsed = System.nanoTime() - shownAt;
            // In seconds under "value", as the inline load duration is sent.
            Function1<ParametersBuilder, Unit> paramsBlock = builder -> { builder.param("value", elapsed / 1e9); return Unit.INSTANCE; };
            placementTracker.track("hk_ad_duration", null, paramsBlock);
            long second = TimeUnit.NANOSECONDS.toSeconds(elapsed);
            // Buckets on second: 1–10, 11–20, 21–30 and 31–60, e.g. 15 → hk_ad_duration_10_20.
            // Anything else, including values below 1, goes to hk_ad_duration_60_plus.
            if (1 <= second && second < 11) {
                placementTracker.track("hk_ad_duration_1_10", null, paramsBlock);
            } else if (11 <= second && second < 21) {
                placementTracker.track("hk_ad_duration_10_20", null, paramsBlock);
            } else if (21 <= second && second < 31) {
                placementTracker.track("hk_ad_duration_20_30", null, paramsBlock);
            } else if (31 <= second && second < 61) {
                placementTracker.track("hk_ad_duration_30_60", null, paramsBlock);
            } else {
                placementTracker.track("hk_ad_duration_60_plus", null, paramsBlock);
            }
        }
    }

    @Override
    public final void onDismissed2() {
        PlacementTracker placementTracker = this.fullscreenPlacement;
        placementTracker.track("hk_ad_showed");
        Loaded loaded = this.loadedResult;
        NetworkInfo networkInfo;
        placementTracker.logViewItem((loaded == null || (networkInfo = loaded.networkInfo) == null) ? null : networkInfo.requestMediation);
        // Stamped after the showed events are logged; onShown2 derives the duration from it.
        this.shownAt = System.nanoTime();
    }
}
