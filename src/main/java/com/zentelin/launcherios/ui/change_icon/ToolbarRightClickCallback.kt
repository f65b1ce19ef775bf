/*
 * Ad-result callback that ignores the result and always navigates the held ChangeIconFragment to
 * the change-icon search screen.
 */
package com.zentelin.launcherios.ui.change_icon

import com.zentelin.launcherios.ui.base.navigate2
import dev.norletor.haki.ads.base.AdResult
import ios.launcher.launcherios.iphone.R

class ToolbarRightClickCallback(
    private val fragment: ChangeIconFragment
) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        this.fragment.navigate2(R.id.action_change_icon_fragment_to_change_icon_search_fragment)
    }
}
