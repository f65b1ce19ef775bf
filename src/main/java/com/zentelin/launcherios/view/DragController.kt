/*
 * Tracks a drag over the launcher's remove and drop targets and tidies the home screen when a drag
 * ends on the remove area. onDrag receives each DragEvent with the view it was delivered to.
 * Entering a target schedules longPressTask, movement is forwarded in window coordinates to the
 * current page's moveFolderDrag, and every other action cancels both pending tasks.
 * showDropTargets makes removeArea, dropArea and hiddenViews visible, and the end-of-drag cleanup
 * on removeArea hides the same set again.
 */
package com.zentelin.launcherios.view

import android.os.Handler
import android.view.DragEvent
import android.view.View
import android.widget.RelativeLayout
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.data.model.ItemFolder
import app.dragview.ItemIconView
import app.launcher.grid.GridLayout

class DragController(val container: RelativeLayout) {

    /**
     * Must be assigned before a DRAG_LOCATION event or a DRAG_ENDED on removeArea arrives, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var launcherHolder: HomeScreenCallback
    /**
     * Set on every DRAG_ENTERED: true only when the entered view is removeArea, false for any
     * other target.
     */
    var droppedOnRemove = false
    @JvmField
    var dragStage = 0

    val removeArea = View(container.context)
    val dropArea = View(container.context)
    @JvmField
    val hiddenViews = arrayListOf<View>()

    @JvmField
    val handler = Handler()

    fun onDrag(dragView: View, dragEvent: DragEvent) {
        when (dragEvent.action) {
            DragEvent.ACTION_DRAG_ENTERED -> {
                droppedOnRemove = dragView == removeArea
                // longPressTask only runs if 650 ms pass without an action other than ENTERED or
                // LOCATION, because every other action removes it.
                handler.postDelayed(longPressTask, 650L)
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                // DragEvent x/y are relative to the receiving view, so its window position is
                // added; a view at window (0, 1500) with an event at (200, 40) reports (200,
                // 1540).
                val values = IntArray(2)
                dragView.getLocationInWindow(values)
                launcherHolder.page.moveFolderDrag(
                    dragEvent.x + values[0],
                    dragEvent.y + values[1]
                )
            }
            else -> {
                // Started, exited, drop and ended events all arrive here and cancel both delayed
                // tasks first.
                handler.removeCallbacks(cancelTask)
                handler.removeCallbacks(longPressTask)
                // Drag ended on the remove area: put the open folder back in order and hide the drop targets
                if (dragView == removeArea && dragEvent.action == DragEvent.ACTION_DRAG_ENDED) {
                    val iCurrentPage = launcherHolder.page
                    iCurrentPage.dragInProgress = false
                    val folderView = iCurrentPage.viewShowFolder
                    val childIndex1 = iCurrentPage.indexOfChild(folderView)
                    val arrPage = iCurrentPage.arrPage
                    val viewApp = iCurrentPage.viewAppsBot
                    val pagesView = folderView.pagesView
                    // -1 means the folder view is not a child of the page, so there is no folder
                    // to restore and only pendingItem is handled.
                    if (childIndex1 != -1) {
                        val folderIcon = folderView.anchorView as ItemIconView
                        val arrAppItem = pagesView.arrApp
                        if (folderIcon.apps is ItemFolder) {
                            val itemFolder = folderIcon.apps as ItemFolder
                            // Pushes the folder pages' current app list into the folder model,
                            // then redraws the icon from that model.
                            itemFolder.add(arrAppItem)
                            folderIcon.showFolderItems(itemFolder)
                        }
                        // Removes the auto-closer's pending next, previous and reset runnables so
                        // none fires after the drag.
                        with(folderView.autoCloser) {
                            handler.removeCallbacks(nextRunnable)
                            handler.removeCallbacks(prevRunnable)
                            handler.removeCallbacks(resetRunnable)
                        }
                        val rectView = folderView.cardView
                        val arrViewLoc1 = IntArray(2)
                        rectView.getLocationInWindow(arrViewLoc1)
                        // Offset from the card's window position; offsetX 400 with the card at
                        // window x 100 gives f = 300, so an icon 120 wide starts at translationX
                        // 240, then animates to tranX over 300 ms.
                        val f = folderView.offsetX - arrViewLoc1[0]
                        val f1 = folderView.offsetY - arrViewLoc1[1]
                        val appTouch = pagesView.appTouchView
                        if (appTouch != null) {
                            appTouch.translationX = f - appTouch.width / 2
                            appTouch.translationY = f1 - appTouch.width / 2
                            appTouch.visibility = View.VISIBLE
                            appTouch.animate().translationX(appTouch.tranX)
                                .translationY(appTouch.tranY)
                                .setDuration(300)
                                .start()
                        }
                        // While no folder is flagged open, an unopened folder puts pendingItem
                        // back at the drag point; an opened one removes it from viewAppsBot and
                        // lets each page react.
                        if (!iCurrentPage.folderOpen) {
                            if (!folderView.opened) {
                                if (iCurrentPage.pendingItem != null) {
                                    iCurrentPage.pendingItem?.showAt(
                                        iCurrentPage.dragX,
                                        iCurrentPage.dragY
                                    )
                                    iCurrentPage.pendingItem = null
                                }
                            } else {
                                viewApp.removeItem(iCurrentPage.pendingItem)
                                for (j in arrPage.indices) {
                                    val pageView = arrPage[j]
                                    pageView.onAppChanged(iCurrentPage.pendingItem)
                                }
                                iCurrentPage.pendingItem = null
                            }
                        }
                    } else {
                        // With no folder attached, pendingItem is either shown again at (dragX,
                        // dragY) or, if a folder is flagged open, an attached application item is
                        // first removed from all folders; pendingItem ends up null either way.
                        if (!iCurrentPage.folderOpen) {
                            if (iCurrentPage.pendingItem != null) {
                                iCurrentPage.pendingItem?.showAt(
                                    iCurrentPage.dragX,
                                    iCurrentPage.dragY
                                )
                                iCurrentPage.pendingItem = null
                            }
                        } else {
                            if (iCurrentPage.pendingItem != null && iCurrentPage.pendingItem?.parent != null) {
                                val app = iCurrentPage.pendingItem?.apps
                                if (app is ItemApplication) {
                                    viewApp.removeAppFromFolders(app.pkg, app.className)
                                    for (j in arrPage.indices) {
                                        val pageView = arrPage[j]
                                        if (pageView is GridLayout) {
                                            pageView.removeAppFromFolders(
                                                iCurrentPage.pendingItem?.apps as ItemApplication
                                            )
                                        }
                                    }
                                    iCurrentPage.pendingItem?.showAt(
                                        iCurrentPage.dragX,
                                        iCurrentPage.dragY
                                    )
                                }
                            }
                            iCurrentPage.pendingItem = null
                        }
                    }
                    // Runs on both paths, detaching the drag view, clearing the open flag and
                    // forgetting the touched icon.
                    with(folderView) {
                        setViewDrag(null)
                        iCurrentPage.folderOpen = false
                        pagesView.appTouchView = null
                    }
                    removeArea.setVisibility(View.GONE)
                    dropArea.visibility = View.GONE
                    for (view in hiddenViews) {
                        view.visibility = View.GONE
                    }
                }
            }
        }
    }

    fun showDropTargets() {
        removeArea.setVisibility(View.VISIBLE)
        dropArea.visibility = View.VISIBLE
        for (i in hiddenViews.indices) {
            val hiddenView = hiddenViews[i]
            hiddenView.visibility = View.VISIBLE
        }
    }

    var dragIndex = -1
    /**
     * Built with this controller and index 0, and cancelTask with index 1; onDrag posts only
     * longPressTask but removes both.
     */
    val longPressTask = DragSwipeTask(this, 0)

    @JvmField
    val cancelTask = DragSwipeTask(this, 1)
}
