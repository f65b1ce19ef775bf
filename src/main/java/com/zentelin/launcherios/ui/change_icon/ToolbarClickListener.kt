/*
 * Routes toolbar clicks by place: a left click goes back through the hosting activity, and a right
 * click in the change-icon place shows an interstitial before the right-click callback runs.
 */
package com.zentelin.launcherios.ui.change_icon

import app.permission.ToolbarClickCallback
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import dev.norletor.haki.Haki

class ToolbarClickListener(val fragment: BaseMvmFragment<*,*>,val place : Int):ToolbarClickCallback {
    companion object{
        val  PLACE_CHANGE_ICON=0
    }

    override fun onLeftClick() {
        // Each branch casts fragment, so place must match its real type; any place other than
        // PLACE_CHANGE_ICON is treated as SearchChangeIconFragment, and a mismatch throws
        // ClassCastException.
        when(place){
            PLACE_CHANGE_ICON->{
                (fragment as ChangeIconFragment).requireActivity().onBackPressed()
            }
            else->{
                (fragment as SearchChangeIconFragment).requireActivity().onBackPressed()
            }
        }

    }

    override fun onRightClick() {
        when(place){
            PLACE_CHANGE_ICON->{
                (fragment as ChangeIconFragment).apply {
                    // ToolbarRightClickCallback runs once the interstitial finishes. Places other than
                    // PLACE_CHANGE_ICON ignore the right click.
                    Haki.createPlacement("scChangeIcon_Search_CLICK").interstitial()
                        .show(requireActivity(), null, null, null, ToolbarRightClickCallback(this))

                }
            }
            else->{

            }
        }

    }

}
