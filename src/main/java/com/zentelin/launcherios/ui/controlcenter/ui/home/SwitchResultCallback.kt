/*
 * Holds a function object that takes an AdResult and waits until the fragment is resumed. If any
 * permission is missing, it defers PermissionNavigationAction; otherwise it calls a0_2.Y with the
 * fragment, 1 and true.
 */
package com.zentelin.launcherios.ui.controlcenter.ui.home

import com.zentelin.launcherios.ui.utils.launchWhenResumed
import com.zentelin.launcherios.utils.PermissionChecks
import dev.norletor.haki.ads.base.AdResult
import kotlinx.coroutines.a0_2

internal class SwitchResultCallback(
    private val fragment: HomeControlCenterFrag
) : (AdResult) -> Unit {
    override fun invoke(adResult: AdResult) {
        fragment.launchWhenResumed {
            // If the fragment has no context by then, nothing happens.
            fragment.context?.let { ctx ->
                if (!PermissionChecks.hasAllPermissions(ctx)) {
                    fragment.launchWhenResumed(
                        action = PermissionNavigationAction(fragment)
                    )
                } else {
                    a0_2.Y(fragment, 1, true)
                }
            }
        }
    }
}
