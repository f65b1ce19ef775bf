/*
 * Passes the spec's template to the placement's theme, but only when that theme comes from REMOTE
 * data, and then forwards the getView call to the wrapped ad. The template is found inside the
 * spec passed to getView, even when it sits behind delegating specs.
 */
package dev.norletor.haki.ads.inline

import android.app.Activity
import android.view.View
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.controller.placement.RemoteData
import dev.norletor.haki.plugin.LogTagDelegate
import timber.log.Timber

class InlineCustomizer(
    placement: Placement,
    ad: InlineAdProvider
) : AbstractInlineAd(placement, ad) {

    override val log: Timber.Tree by LogTagDelegate("InlineCustomizer")

    override fun getView(
        context: Activity,
        listener: InlineAdListener?,
        adapter: InlineAdSpec?
    ): View {
        // With any other source the template keeps its own values.
        if (placement.theme.source == RemoteData.DataSource.REMOTE) {
            unwrapTemplate(adapter)?.apply {
                // A null theme leaves the template as it is.
                placement.theme.get()?.apply(this)
            }
        }
        return super.getView(context, listener, adapter)
    }

    companion object {

        /**
         * Follows DelegatingInlineSpec.delegate until it reaches a NativeTemplate; a null spec or
         * any other spec type gives null.
         */
        @JvmStatic
        fun unwrapTemplate(spec: InlineAdSpec?): NativeTemplate? {
            return when (spec) {
                is NativeTemplate -> spec
                is DelegatingInlineSpec -> unwrapTemplate(spec.delegate)
                else -> null
            }
        }
    }
}
