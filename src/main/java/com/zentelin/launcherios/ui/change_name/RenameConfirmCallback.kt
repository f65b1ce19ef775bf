/*
 * Callback object that takes a Boolean and can be passed wherever a (Boolean) -> Unit is expected.
 */
package com.zentelin.launcherios.ui.change_name

class RenameConfirmCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            throw NullPointerException()
        }
    }
}
