/*
 * One-argument action that hands each given application to the adapter's onResetClick.
 */
package com.zentelin.launcherios.ui.change_icon

import com.zentelin.launcherios.data.model.ItemApplication

class ResetClickAction(private val adapter: AppIconAdapter) : Function1<ItemApplication,Unit> {

    override fun invoke(item: ItemApplication) {
        adapter.onResetClick(item)
    }
}
