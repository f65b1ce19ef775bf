/*
 * Reacts to the switch and toolbar on HomeControlCenterFrag. Turning the switch on shows the
 * "scControlCenter_Enable_CLICK" interstitial with a SwitchResultCallback for the outcome. Turning
 * it off calls a0_2.Y with the fragment, and the left button pops the navigation back stack.
 */
package com.zentelin.launcherios.ui.controlcenter.ui.home

import dev.norletor.haki.Haki
import androidx.navigation.fragment.findNavController
import com.zentelin.launcherios.customView.SwitchStatusCallback
import kotlinx.coroutines.a0_2
import app.permission.ToolbarClickCallback

class HomeControlListener(private val fragment: HomeControlCenterFrag) : SwitchStatusCallback,ToolbarClickCallback {
    override fun onStatusChanged(isOn: Boolean) {
        if(isOn){
            Haki.createPlacement("scControlCenter_Enable_CLICK").interstitial().show(
                fragment.requireActivity(), null, null, null,
                SwitchResultCallback(fragment)
            )
        } else {
            a0_2.Y(fragment, 2, false)
        }
    }

    /**
     * The right toolbar button does nothing on this screen.
     */
    override fun onRightClick() {

    }

    override fun onLeftClick() {
        fragment.findNavController().popBackStack()
    }
}
