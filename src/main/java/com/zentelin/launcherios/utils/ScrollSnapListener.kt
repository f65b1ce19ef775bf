/*
 * Only a change to the idle state triggers a check. The snap helper names the view it would settle
 * on, and the layout manager turns that view into an adapter position. A position equal to the
 * last reported one is dropped.
 */
package com.zentelin.launcherios.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the adapter position of the item the snap helper settles on, once per change, when a
 * scroll comes to rest.
 */
class ScrollSnapListener(
    private val snapHelper: SnapHelper,
    private val layoutManager: RecyclerView.LayoutManager,
    private val onSnapPositionChange: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // With no snap view, such as in an empty list, nothing is reported and snapPosition
            // keeps its value.
            val snapView = snapHelper.findSnapView(layoutManager) ?: return
            val position = layoutManager.getPosition(snapView)
            if (position != snapPosition) {
                snapPosition = position
                onSnapPositionChange(position)
            }
        }
    }
}
