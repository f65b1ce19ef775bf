/*
 * Waits on the slot's deferred and returns its load result.
 */
package dev.norletor.haki.ads.helper

import dev.norletor.haki.ads.base.LoadResult

suspend fun AsyncSlot.await(): LoadResult = deferred.await()
