/*
 * Fills analytics parameters for a failed ad load with the network fields, the failure's text and
 * its JSON form; a missing networkInfo gives the text "null".
 */
package dev.norletor.haki.ads.mixin

import com.google.firebase.analytics.ParametersBuilder
import dev.norletor.haki.ads.base.LoadFailed
import util.paramJson

internal class BaseTrackerAdFailedToLoad(private val failure: LoadFailed) : (ParametersBuilder) -> Unit {
    override fun invoke(value: ParametersBuilder) {
        value.param("ad_source", failure.networkInfo?.responseNetwork.toString())
        value.param("ad_network", failure.networkInfo?.requestMediation.toString())
        value.param("error", failure.toString())
        value.paramJson("error_json", failure)
    }
}
