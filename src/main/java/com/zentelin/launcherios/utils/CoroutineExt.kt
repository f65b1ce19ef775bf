/*
 * Runs a suspending block and passes any Exception it throws to the handler; Errors still
 * propagate.
 */
package com.zentelin.launcherios.utils

import kotlinx.coroutines.CoroutineScope

/**
 * Corrutina segura con manejador de errores.
 */
internal suspend fun CoroutineScope.safeLaunchBody(
    block: suspend CoroutineScope.() -> Unit,
    errorHandler: (Throwable) -> Unit
) {
    try {
        block()
    } catch (e: Exception) {
        errorHandler(e)
    }
}
