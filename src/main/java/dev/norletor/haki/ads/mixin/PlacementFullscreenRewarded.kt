/*
 * Adds the reward as JSON under "ad_reward"; a null reward adds nothing.
 */
package dev.norletor.haki.ads.mixin

import com.google.firebase.analytics.ParametersBuilder
import util.paramJson

internal class PlacementFullscreenRewarded(private val reward: Any?) : (ParametersBuilder) -> Unit {
    override fun invoke(value: ParametersBuilder) {
        reward?.also { value.paramJson("ad_reward", it) }
    }
}
