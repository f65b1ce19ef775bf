/*
 * Adds inline-specific events to BaseTracker. A shown view logs hk_ad_showed and a view-item
 * entry, onDismissed logs hk_ad_clicked and an add-to-cart entry, and paid events also log a
 * purchase. Each entry carries the mediation of the remembered load, or null before any load.
 */
package dev.norletor.haki.ads.mixin;

import android.view.View;

import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.NetworkInfo;
import dev.norletor.haki.ads.inline.InlineAdListener;

public final class InlineTracker extends BaseTracker implements InlineAdListener {
    /**
     * The same object as the inherited placement, since the constructor passes it to both.
     */
    public final PlacementTracker inlinePlacement;

    public InlineTracker(PlacementTracker placement) {
        super(placement);
        this.inlinePlacement = placement;
    }

    @Override
    public final void onAdShowed(View view) {
        PlacementTracker placementTracker = this.inlinePlacement;
        placementTracker.track("hk_ad_showed");
        Loaded loaded = this.loadedResult;
        NetworkInfo networkInfo;
        this.inlinePlacement.logViewItem((loaded == null || (networkInfo = loaded.networkInfo) == null) ? null : networkInfo.requestMediation);
    }

    @Override
    public final void onDismissed() {
        PlacementTracker placementTracker = this.placement;
        placementTracker.track("hk_ad_clicked");
        Loaded loaded = this.loadedResult;
        NetworkInfo networkInfo;
        this.inlinePlacement.logAddToCart((loaded == null || (networkInfo = loaded.networkInfo) == null) ? null : networkInfo.requestMediation);
    }

    @Override
    public final void onEvent(Object paidObject) {
        // Runs the base paid tracking and revenue listeners before logPurchase.
        super.onEvent(paidObject);
        Loaded loaded = this.loadedResult;
        NetworkInfo networkInfo;
        this.inlinePlacement.logPurchase(paidObject, (loaded == null || (networkInfo = loaded.networkInfo) == null) ? null : networkInfo.requestMediation);
    }
}
