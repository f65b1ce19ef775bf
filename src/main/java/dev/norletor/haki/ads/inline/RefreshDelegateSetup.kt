package dev.norletor.haki.ads.inline

import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.Success

/**
 * Installs a lifecycle callback that swaps a loaded ad into [adView]
 * and then forwards the result to [callback].
 */
internal class RefreshDelegateSetup(
    private val adView: InlineAdView,
    private val callback: (AdResult) -> Unit,
) : (DelegatingInlineSpec) -> Unit {
    override fun invoke(spec: DelegatingInlineSpec) {
        // Replaces any lifecycle callback already set on the spec.
        spec.onLifecycleCallback = { result: AdResult ->
            if (result is Success) {
                // Only a Success swaps the view; failures keep the current ad but still reach
                // callback.
                adView.replaceView(result.asView(adView.context))
            }
            callback(result)
        }
    }
}
