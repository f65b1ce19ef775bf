/*
 * Offers navigation helpers for fragments. navigate2 guards a NavController call with an optional
 * check on the current destination and logs any failure instead of throwing. The top-level
 * navigate, pop and observe forward unchanged to the same BaseFrag members, with navigate's
 * idPopUp passed through as given.
 */
package com.zentelin.launcherios.ui.base

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

/**
 * Navigates at once by resId. With destinationId set, only while that destination is current, so
 * a second tap or a late ad callback does not navigate twice.
 */
fun Fragment.navigate2(resId: Int, bundle: Bundle = bundleOf(), destinationId: Int? = null) {
    try {
        val navController = findNavController()
        // With destinationId A, a first call moves away from A. A second call then finds a
        // different destination current and does nothing. A null destinationId skips this check.
        if (destinationId == null || navController.currentDestination?.id == destinationId) {
            navController.navigate(resId, bundle)
        }
    } catch (e: Exception) {
        // No nav host, or the current destination has no such action: the tap does nothing.
        e.printStackTrace()
    }
}

/** BaseFrag.navigate for callers that hold the fragment. */
fun navigate(fragment: BaseFrag<*>, resId: Int, bundle: Bundle = bundleOf(), idPopUp: Int? = null) =
    fragment.navigate(resId, bundle, idPopUp)

/** BaseFrag.pop of the top entry, for callers that hold the fragment. */
fun pop(fragment: BaseFrag<*>) = fragment.pop()

/** BaseFrag.observe for callers that hold the fragment. */
fun observe(fragment: BaseFrag<*>, state: Lifecycle.State, block: suspend () -> Unit) =
    fragment.observe(state, block = block)
