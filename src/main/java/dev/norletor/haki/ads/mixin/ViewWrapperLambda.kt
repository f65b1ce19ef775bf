package dev.norletor.haki.ads.mixin

import android.app.Activity
import dev.norletor.haki.ads.base.Success
import dev.norletor.haki.ads.inline.DelegatingInlineSpec
import dev.norletor.haki.controller.HakiPolicyResistant
import dev.norletor.haki.entry.HakiPreferences2
import dev.norletor.haki.extension.launchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ViewWrapperLambda(private val activity: Activity) : (DelegatingInlineSpec) -> Unit {

    /**
     * Replaces any onLifecycleCallback already set on the spec instead of chaining to it.
     */
    override fun invoke(spec: DelegatingInlineSpec) {
        spec.onLifecycleCallback = { result ->
            CoroutineScope(Dispatchers.Default).launchCoroutine {
                // Only a Success result is protected and counted; any other result is ignored. The
                // work runs on Dispatchers.Default, not the caller's thread.
                if (result is Success) {
                    activity.run {
                        result.asView(this).run {
                            HakiPolicyResistant.checkForTestAd(this)
                            HakiPreferences2.policyDetectedCount++
                        }
                    }
                }
            }
        }
    }
}
