/*
 * Passes the adapter's filtered item at the stored position to onItemClick.
 */
package com.zentelin.launcherios.ui.change_icon

class ItemClickAction(val adapter: AppIconAdapter, val position: Int) : Function0<Unit> {

    override fun invoke() {

        adapter.onItemClick(adapter.filteredItems[position])
    }
}
