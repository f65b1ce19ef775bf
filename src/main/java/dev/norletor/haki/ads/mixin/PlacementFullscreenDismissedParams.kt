/*
 * Writes a duration under "value" in the analytics parameters as fractional seconds, so 1500 ms
 * becomes 1.5.
 */
package dev.norletor.haki.ads.mixin

import com.google.firebase.analytics.ParametersBuilder
import kotlin.time.Duration
import kotlin.time.DurationUnit

internal class PlacementFullscreenDismissedParams(private val duration: Duration) : (ParametersBuilder) -> Unit {
    override fun invoke(value: ParametersBuilder) {
        value.param("value", duration.toDouble(DurationUnit.SECONDS))
    }
}
