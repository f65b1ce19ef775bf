/*
 * Adds the paid object, as JSON, under the valid-paid key of the analytics parameters.
 */
package dev.norletor.haki.ads.mixin

import com.google.firebase.analytics.ParametersBuilder
import util.paramJson

internal class BaseTrackerPaidValid(private val paid: Any?) : (ParametersBuilder) -> Unit {
    override fun invoke(value: ParametersBuilder) {
        value.paramJson("hk_ad_paid_valid_object", paid)
    }
}
