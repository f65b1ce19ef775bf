/*
 * Bridges the paid-event listener of Google Mobile Ads, which delivers an AdValue, and the revenue
 * listener of AppLovin MAX, which delivers a MaxAd, to one AdListener2. Both pass the raw event
 * object to onEvent. A null target makes both callbacks do nothing, while a null event is rejected
 * by the parameter check first.
 */
package dev.norletor.haki.ads.adapter;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import dev.norletor.haki.ads.base.AdListener2;

import kotlin.jvm.internal.Intrinsics;

public final class PaidEventForwarder implements OnPaidEventListener, MaxAdRevenueListener {
    /**
     * May be null; both callbacks check for null before forwarding.
     */
    public final AdListener2 target;

    public PaidEventForwarder(AdListener2 adListener2) {
        this.target = adListener2;
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public final void onAdRevenuePaid(MaxAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        AdListener2 adListener2 = this.target;
        if (adListener2 != null) {
            adListener2.onEvent(p0);
        }
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        AdListener2 adListener2 = this.target;
        if (adListener2 != null) {
            adListener2.onEvent(p0);
        }
    }
}
