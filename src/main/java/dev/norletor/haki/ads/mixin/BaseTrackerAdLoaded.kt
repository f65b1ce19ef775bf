/*
 * Fills analytics parameters for a loaded ad with its request mediation and response network; a
 * missing networkInfo gives the text "null".
 */
package dev.norletor.haki.ads.mixin

import com.google.firebase.analytics.ParametersBuilder
import dev.norletor.haki.ads.base.Loaded

internal class BaseTrackerAdLoaded(private val loaded: Loaded) : (ParametersBuilder) -> Unit {
    override fun invoke(value: ParametersBuilder) {
        value.param("ad_network", loaded.networkInfo?.requestMediation.toString())
        value.param("ad_source", loaded.networkInfo?.responseNetwork.toString())
    }
}
