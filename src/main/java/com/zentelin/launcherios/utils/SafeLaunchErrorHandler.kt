/*
 * Singleton function object that only prints each throwable's stack trace.
 */
package com.zentelin.launcherios.utils

object SafeLaunchErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
