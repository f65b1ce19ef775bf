/*
 * Parameter builder step that adds nothing.
 */
package dev.norletor.haki.ads.mixin

import com.google.firebase.analytics.ParametersBuilder

internal object PlacementTrackerNoOpBuilder : (ParametersBuilder) -> Unit {
    override fun invoke(value: ParametersBuilder) {
    }
}
