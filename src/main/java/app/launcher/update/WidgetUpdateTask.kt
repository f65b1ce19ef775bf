package app.launcher.update

import android.view.View
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.view.HomeScreenCallback

/**
 * Posted by [FloatingMenu]. Action 0 removes the action menu from the home screen
 * and hands a selected application item to the page; any other action resets the layout.
 */
class WidgetUpdateTask(val owner: FloatingMenu, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // The cast throws ClassCastException if actionDialog is not a HomeScreenCallback.
                val callback = owner.actionDialog as HomeScreenCallback
                val item = owner.anchorView
                val page = callback.page
                // indexOfChild returns -1 when the menu is not attached, so removal only happens
                // while it is shown.
                if (page.rlAll!!.indexOfChild(page.viewActionMenu) != -1) {
                    page.rlAll!!.removeView(page.viewActionMenu)
                }
                // When pageShow is 0 the pending item is dropped without hiding the blur or
                // launching anything.
                if (page.pageShow == 0) {
                    page.pendingItem = null
                } else {
                    page.viewBlur.visibility = View.GONE
                    // Only ItemApplication items are launched; any other item is just cleared.
                    if (item.apps is ItemApplication) {
                        page.currentMode = 1
                        page.launchApp(item.apps as ItemApplication)
                    }
                    page.pendingItem = null
                }
            }
            else -> {
                (owner.actionDialog as HomeScreenCallback).resetLayout()
            }
        }
    }
}
