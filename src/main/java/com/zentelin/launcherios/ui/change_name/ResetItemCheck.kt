/*
 * Throws NullPointerException when given true; false returns without effect.
 */
package com.zentelin.launcherios.ui.change_name

class ResetItemCheck : Function1<Boolean,Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) throw NullPointerException()
    }
}
