package dev.norletor.haki.ads.mixin

import android.content.Context
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.base.LoadFailed
import dev.norletor.haki.ads.base.ShowFailed
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenCallback
import dev.norletor.haki.entry.HakiDebugger
import dev.norletor.haki.extension.toast

/**
 * Debug callback: shows load and show failures as toasts and opens the fullscreen debug popup on
 * dismissal.
 */
internal class ToastAdListener(private val ad: DebugInterceptor, private val context: Context) : FullscreenCallback {

    private var networkName: String? = null

    override fun onLoaded(result: Loaded) {
        // A load without network info sets the name back to null, so a name from an earlier load
        // is never reused.
        networkName = if (result.networkInfo != null) {
            result.networkInfo!!.responseNetwork
        } else {
            null
        }
    }

    override fun onFailed(error: LoadFailed) {
        context.toast("${error.errorCode} - ${error.result2}")
    }

    override fun onDismissed2() {
        // With no recorded network name, the popup falls back to the ad's own network() string.
        HakiDebugger.showPopupFullscreen(ad.placement, ad.ad as FullscreenAd, networkName ?: ad.ad.network().toString())
    }

    override fun onResult(result: ShowFailed) {
        context.toast("${result.errorCode} - ${result.error}")
    }

    override fun onPayload(result: Any?) {}

    override fun onEvent(paidObject: Any) {}

    override fun onShown() {}

    override fun onDismissed() {}

    override fun onShown2() {}
}
