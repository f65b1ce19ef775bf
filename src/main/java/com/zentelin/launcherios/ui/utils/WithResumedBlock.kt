/*
 * Runs the wrapped block unchanged each time this function object is invoked.
 */
package com.zentelin.launcherios.ui.utils

class WithResumedBlock(private val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
    }
}
