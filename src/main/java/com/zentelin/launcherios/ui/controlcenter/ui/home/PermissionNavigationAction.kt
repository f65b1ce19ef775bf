/*
 * A no-argument function object that turns the fragment's active switch off and then navigates to
 * the control-center permission screen.
 */
package com.zentelin.launcherios.ui.controlcenter.ui.home

import androidx.navigation.fragment.findNavController
import ios.launcher.launcherios.iphone.R

internal class PermissionNavigationAction(
    private val fragment: HomeControlCenterFrag
) : () -> Unit {
    override fun invoke() {
        fragment.binding.svActive.setStatus(false)
        fragment.findNavController().navigate(R.id.home_control_center_permission_fragment)
    }
}
