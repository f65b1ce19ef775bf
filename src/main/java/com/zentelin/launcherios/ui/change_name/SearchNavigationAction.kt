/*
 * Once an ad result arrives, whatever it holds, opens the rename-app search screen from the
 * fragment through navigate2.
 */
package com.zentelin.launcherios.ui.change_name

import com.zentelin.launcherios.ui.base.navigate2
import dev.norletor.haki.ads.base.AdResult
import ios.launcher.launcherios.iphone.R

class SearchNavigationAction(val fragment: ChangeNameFragment) : Function1<AdResult, Unit> {

    override fun invoke(p1: AdResult) {
        fragment.navigate2(
            R.id.action_rename_app_fragment_to_rename_app_search_fragment

        )

    }
}
