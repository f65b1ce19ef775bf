/*
 * Declares the rectangle banner handle. It re-declares the InlineAd members without adding any, so
 * it serves as a distinct type for this ad shape.
 */
package dev.norletor.haki.ads.inline

import android.app.Activity
import android.view.View
import androidx.annotation.Keep
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.base.Network

/** Rectangle banner ad handle. */
@Keep interface BannerRectangle :
    InlineAd {
    override fun unitId(): String
    override fun type(): AdType
    override fun network(): Network

    /**
     * Returns a non-null View from an already Loaded result, while getView and load take an
     * optional listener and spec.
     */
    override fun inflate(activity: Activity, loaded: Loaded, spec: InlineAdSpec): View

    override fun getView(activity: Activity, listener: InlineAdListener?, spec: InlineAdSpec): View?

    override fun getView(activity: Activity, spec: InlineAdSpec): View?

    override fun getView(activity: Activity): View?

    override fun load(activity: Activity, listener: InlineAdListener?, spec: InlineAdSpec?)
}
