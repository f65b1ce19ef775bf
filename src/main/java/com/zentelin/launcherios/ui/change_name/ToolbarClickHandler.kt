/*
 * Handles toolbar clicks for the rename screens and uses the type number to pick the fragment
 * class: 0 means ChangeNameFragment and any other value means SearchChangeNameFragment. A left
 * click logs a back event and calls the activity's onBackPressed. A right click only does
 * something for type 0, where it shows an interstitial placement and passes a
 * SearchNavigationAction built on that fragment.
 */
package com.zentelin.launcherios.ui.change_name

import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import dev.norletor.haki.Haki
import app.permission.ToolbarClickCallback

class ToolbarClickHandler(
    private val fragment: BaseMvmFragment<*, *>,
    private val type: Int,
) : ToolbarClickCallback {
    override fun onLeftClick() {
        // Handle back button click

        when (type) {
            0 -> {
                EventTracker.logEvent("scRenameApp_Back")
                (fragment as ChangeNameFragment).requireActivity().onBackPressed()
            }

            else -> {
                EventTracker.logEvent("scRenameApp_Back")
                (fragment as SearchChangeNameFragment).requireActivity().onBackPressed()

            }
        }

    }

    override fun onRightClick() {
        // Only the change-name screen reacts, showing an interstitial first
        when (type) {

            0 -> {
                val changeNameFragment = fragment as ChangeNameFragment
                Haki.createPlacement("scRenameApp_Search_CLICK").interstitial()
                    .show(changeNameFragment.requireActivity(), null, null, null,
                        SearchNavigationAction(changeNameFragment),
                    )
            }
        }

    }
}
