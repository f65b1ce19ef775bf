/*
 * Records a show failure in the analytics parameters both as plain text under "error" and as JSON
 * under "error_json".
 */
package dev.norletor.haki.ads.mixin

import com.google.firebase.analytics.ParametersBuilder
import dev.norletor.haki.ads.base.ShowFailed
import util.paramJson

internal class PlacementFullscreenFailedToShow(private val failure: ShowFailed) : (ParametersBuilder) -> Unit {
    override fun invoke(value: ParametersBuilder) {
        value.param("error", failure.toString())
        value.paramJson("error_json", failure)
    }
}
