package com.zentelin.launcherios.dialog_ios

// Click action for the icon at the given position of the adapter
class AppIconAdapterOnBindViewHolder1(
    val adapter: AppIconAdapter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        // The item is looked up at click time, so position must still be in range of items.
        adapter.onItemClick(adapter.items[position])
    }
}
