/*
 * Serves Meta banner ads as inline ads. requestAd builds a 50-dp-high AdView and starts its load
 * with a MetaBannerListener, which reports to the shared MultiInlineListener. inflateView later
 * gets that same AdView back from the Loaded result and destroys it once the view is detached. In
 * debug mode the unit id gets a fixed prefix before the view is built.
 */
package dev.norletor.haki.ads.adapter.meta

import dev.norletor.haki.extension.toast
import android.app.Activity
import android.view.View
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.inline.InlineAd
import dev.norletor.haki.ads.inline.InlineAdSpec
import dev.norletor.haki.ads.inline.MultiInlineListener
import dev.norletor.haki.plugin.LogTagDelegate
import viewhooks.onDetached
import timber.log.Timber

open class MetaBanner(unitId: String) : MetaAdapterBase(unitId),
    InlineAd {
    val logDelegate: LogTagDelegate = LogTagDelegate("MetaBanner")
    /**
     * log reads its Tree through logDelegate, which is built with the tag string "MetaBanner".
     */
    final override val log: Timber.Tree by logDelegate

    final override fun inflateView(context: Activity, loadedAd: Loaded, spec: InlineAdSpec?): View {
        val adView = loadedAd.result
        try {
            if (adView is AdView) {
                // Destroy the banner when the view is detached, so it is released with its
                // host.
                adView.onDetached {
                    adView.destroy()
                }
                return adView
            }
        } catch (e: Throwable) {
            if (Haki.debugEnabled.get()) {
                Haki.getContext().toast(e.toString(), 0)
            }
            Timber.e(e)
        }
        return adView as View
    }

    final override fun requestAd(
        context: Activity,
        listener: MultiInlineListener,
        spec: InlineAdSpec?
    ) {
        val adView = this.adView(context)
        adView.loadAd(
            adView.buildLoadAdConfig().withAdListener(
                MetaBannerListener(
                    listener,
                    this,
                    adView
                )
            ).build()
        )
    }

    /**
     * Open, so subclasses can supply a different AdView. The banner size here is fixed at
     * AdSize.BANNER_HEIGHT_50, and each call creates a new view.
     */
    open fun adView(context: Activity): AdView {
        var id = unitId
        if (Haki.debugEnabled.get()) {
            id = "IMG_16_9_APP_INSTALL#$id"
        }
        log.d("getAdView: id: $id")
        return AdView(context, id, AdSize.BANNER_HEIGHT_50)
    }

    override fun type(): AdType = AdType.BANNER
}
