/*
 * Wraps an ad unit so that fullscreen shows and inline views get a detector attached while a
 * stored detection counter stays at 5 or below. show and lazyShow add a TestAdDetector to the
 * caller's callback before delegating to AbstractAdMixin, and getView wraps the inline spec in a
 * PassthroughInlineSpec prepared by ViewWrapperLambda. Every call checks shouldAttachDetector
 * again, so the decision follows the counter as it changes.
 */
package dev.norletor.haki.ads.mixin

import dev.norletor.haki.ads.base.AdResult
import android.app.Activity
import android.app.Dialog
import android.view.View
import dev.norletor.haki.ads.base.AdUnit
import dev.norletor.haki.ads.fullscreen.FullscreenCallback
import dev.norletor.haki.ads.fullscreen.add
import dev.norletor.haki.ads.inline.InlineAdListener
import dev.norletor.haki.ads.inline.InlineAdSpec
import dev.norletor.haki.ads.inline.PassthroughInlineSpec
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.entry.HakiPreferences
import dev.norletor.haki.entry.HakiPreferences2
import dev.norletor.haki.plugin.LogTagDelegate
import timber.log.Timber

class PolicyDetector(
    placement: Placement,
    ad: AdUnit,
) : AbstractAdMixin(placement, ad) {

    private val logDelegate = LogTagDelegate("PolicyDetector")
    override val log: Timber.Tree by logDelegate

    override fun show(
        activity: Activity,
        loadingDialog: Dialog?,
        callback: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {

        // The callback may be null, and add is called on it as it is; when the check fails, the
        // original callback passes through untouched.
        super.show(
            activity = activity, dialog = loadingDialog,
            listener = if (shouldAttachDetector())
                callback.add(TestAdDetector())
            else callback,
            timeout = timeout, onLifecycleCompleted = onLifecycleCompleted
        )
    }

    override fun lazyShow(
        activity: Activity,
        loadingDialog: Dialog?,
        callback: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {
        // Same attach rule as show, so lazy and immediate display behave alike.
        super.lazyShow(
            activity = activity, dialog = loadingDialog,
            listener = if (shouldAttachDetector())
                callback.add(TestAdDetector())
            else callback,
            timeout = timeout, onLifecycleCompleted = onLifecycleCompleted
        )
    }

    /**
     * A count of 6 or more returns false, while 5 returns true; the false path also turns off
     * factoryUsingPolicyDetector on every call, and the !! throws if the preference holds null.
     */
    fun shouldAttachDetector(): Boolean {
        val policyDetectedCount = HakiPreferences2.policyDetectedCounterPref!!
        if (policyDetectedCount > 5) {
            HakiPreferences.factoryUsingPolicyDetector.value = false
            log.d("Skips policy detector cause it's detected more than 5 times")
            return false
        }
        log.d("Attach policy detector")
        return true
    }

    override fun getView(
        context: Activity,
        listener: InlineAdListener?,
        spec: InlineAdSpec?
    ): View {
        val inlineSpec =
            if (shouldAttachDetector()) {
                // The incoming spec may be null; ViewWrapperLambda is run on the wrapper before
                // the wrapper replaces the spec passed to super.getView.
                val out = PassthroughInlineSpec(spec)
                ViewWrapperLambda(context).invoke(out)
                out
            } else spec
        val view = super.getView(
            context = context, listener = listener,
            adapter = inlineSpec
        )
        return view
    }
}
