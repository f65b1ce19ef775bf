/*
 * Boolean callback: false does nothing, true throws NullPointerException.
 */
package com.zentelin.launcherios.ui.app_library

class CategoryDialogCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) throw NullPointerException()
    }
}
