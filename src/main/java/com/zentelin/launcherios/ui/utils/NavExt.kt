package com.zentelin.launcherios.ui.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed

/**
 * Suspends until the owner is at least RESUMED, then runs block.
 */
suspend fun launchWhenResumed(owner: LifecycleOwner, block: () -> Unit) {
    owner.lifecycle.withResumed(WithResumedBlock(block))
}

/**
 * Runs action in the owner's lifecycleScope once the owner is at least RESUMED.
 */
fun LifecycleOwner.launchWhenResumed(action: () -> Unit) =
    LifecycleScopeUtils.launchWhenResumed(this, action)
