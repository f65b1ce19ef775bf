/*
 * Declares the collapsible banner handle. It adds a position setter that returns the handle, so
 * calls can be chained, plus a TOP/BOTTOM Position enum to the InlineAd members it re-declares.
 */
package dev.norletor.haki.ads.inline

import android.app.Activity
import android.view.View
import androidx.annotation.Keep
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.base.Network

/** Collapsible banner ad handle. */
@Keep interface BannerCollapsible :
    InlineAd {
    override fun unitId(): String
    override fun type(): AdType
    override fun network(): Network

    /** Sets the [Position] of the collapsible banner. */
    fun position(position: BannerCollapsible.Position): BannerCollapsible

    override fun inflate(activity: Activity, loaded: Loaded, spec: InlineAdSpec): View

    /**
     * The getView overloads run from full arguments down to only the activity, and each may return
     * null. By contrast, inflate always builds a View from a Loaded result.
     */
    override fun getView(activity: Activity, listener: InlineAdListener?, spec: InlineAdSpec): View?
    @Keep enum class Position { TOP, BOTTOM }

    override fun getView(activity: Activity, spec: InlineAdSpec): View?

    override fun getView(activity: Activity): View?

    override fun load(activity: Activity, listener: InlineAdListener?, spec: InlineAdSpec?)
}
