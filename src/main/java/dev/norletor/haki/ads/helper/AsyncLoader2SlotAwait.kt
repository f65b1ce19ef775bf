/*
 * Suspends until the slot's deferred load completes, then returns its result.
 */
package dev.norletor.haki.ads.helper

import dev.norletor.haki.ads.base.LoadResult

internal suspend inline fun AsyncLoader2.Slot.await(): LoadResult = deferred.await()
