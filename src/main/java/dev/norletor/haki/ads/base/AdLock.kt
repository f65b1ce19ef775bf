/*
 * Keeps a lock flag, itself an AtomicBoolean, and mirrors it into lockedState so collectors can
 * observe it. lock sets both and launches a coroutine that waits for
 * HakiPreferences.fullscreenLockTimeout and then calls unlock. unlock clears both and cancels that
 * coroutine, so an early unlock also stops the pending timer.
 */
package dev.norletor.haki.ads.base

import dev.norletor.haki.entry.HakiPreferences
import dev.norletor.haki.extension.launchCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class AdLock : AtomicBoolean(false) {
    val lockedState = MutableStateFlow(false)

    private var job: Job? = null

    /** Locks, then unlocks again by itself once the configured timeout has passed. */
    fun lock() {
        // Locking while already locked returns here, so the running timer is neither restarted nor
        // extended.
        if (get()) return
        Timber.tag("AdLock").i("AdLock + locked!")
        set(true)
        lockedState.value = true
        job?.cancel()
        job =
            CoroutineScope(Dispatchers.Default).launchCoroutine {
                val duration = HakiPreferences.fullscreenLockTimeout.value
                delay(duration)
                unlock()
            }
    }

    fun unlock() {
        if (!get()) return
        Timber.tag("AdLock").i("AdLock - unlock!")
        set(false)
        lockedState.value = false
        job?.cancel()
        job = null
    }
}
