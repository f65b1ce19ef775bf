/*
 * Zero-argument action that passes the bound application to the callback only when selected is
 * true.
 */
package com.zentelin.launcherios.ui.change_icon

import com.zentelin.launcherios.data.model.ItemApplication

class BindSelectAction(val selected: Boolean, val callback: (ItemApplication) -> Unit, val application: ItemApplication) :
    Function0<Unit> {

    override fun invoke() {
        if (selected) {
            callback(application)
        }
    }
}
