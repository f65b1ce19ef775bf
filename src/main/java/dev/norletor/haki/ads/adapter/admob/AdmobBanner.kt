/*
 * Banner adapter for inline slots. requestAd builds an AdView, sized from the spec's layout or an
 * adaptive width, wires its listener and paid-event forwarding to the load callback, and starts
 * the load. inflateView takes the loaded view back out of Loaded and, for a ComponentActivity,
 * ties it to the activity's lifecycle while it is attached. createAdView and createAdRequest are
 * open hooks for changing size and request.
 */
package dev.norletor.haki.ads.adapter.admob

import dev.norletor.haki.extension.toast
import adsize.adaptiveBannerSize
import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.adapter.PaidEventForwarder
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.inline.InlineAd as BannerInlineAd
import dev.norletor.haki.ads.inline.InlineLoadCallback
import dev.norletor.haki.ads.inline.InlineAdSpec
import timber.log.Timber
import viewhooks.onAttached
import viewhooks.onDetached

open class AdmobBanner(unitId: String): AdmobNetworkAdapter(unitId), BannerInlineAd {

    final override fun inflateView(context: Activity, loadedAd: Loaded, linearFactory: InlineAdSpec?): View {
        val view = loadedAd.result3

        try {
            // The lifecycle hookup happens only for a BaseAdView inside a ComponentActivity;
            // otherwise the view is returned with no lifecycle hookup. The observer is added on
            // attach and removed on detach, so a detached banner no longer follows the activity.
            if (view is BaseAdView && context is ComponentActivity) {
                val lifeObs = AdViewLifecycleObserver(view)
                view.onAttached(true) {
                    context.lifecycle.addObserver(lifeObs)
                }
                view.onDetached {
                    context.lifecycle.removeObserver(lifeObs)
                }
            }
        } catch (e: Throwable) {
            if (Haki.debugEnabled.get()) {
                Haki.getContext().toast(e.toString(), 0)
            }
            Timber.e(e)
        }

        // This cast sits outside the try, so a Loaded whose result3 is not a View throws here.
        return view as View
    }

    final override fun requestAd(context: Activity, callback: InlineLoadCallback, adapter: InlineAdSpec?) {
        val adView = createAdView(context, adapter)
        adView.adUnitId = unitId
        // The listener and paid-event forwarder are set before loadAd, so the load outcome and
        // revenue events reach the callback.
        adView.adListener = InlineBannerListener(this, callback, adView)
        adView.setOnPaidEventListener(PaidEventForwarder(callback))
        adView.loadAd(createAdRequest(adapter))
    }

    open fun createAdView(context: Activity, linearFactory: InlineAdSpec?): BaseAdView {
        val adView = AdView(context)
        adView.setAdSize(
            linearFactory?.layout()?.toAdSize() ?: context.adaptiveBannerSize()
        )
        return adView
    }

    /**
     * Ignores the spec and builds a plain request; subclasses override this to add targeting.
     */
    open fun createAdRequest(linearFactory: InlineAdSpec?): AdRequest {
        return AdRequest.Builder().build()
    }

    override fun type(): AdType {
        return AdType.BANNER
    }

}
