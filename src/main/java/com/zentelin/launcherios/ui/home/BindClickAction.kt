/*
 * A function object that, when invoked, passes the HomeAdapter item at position to onItemClick.
 */
package com.zentelin.launcherios.ui.home

internal class BindClickAction(
    private val model: HomeAdapter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        model.onItemClick(model.items[position])
    }
}
