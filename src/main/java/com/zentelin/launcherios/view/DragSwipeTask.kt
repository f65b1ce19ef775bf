package com.zentelin.launcherios.view

import android.util.Log
import android.view.View
import app.launcher.grid.GridLayout

/**
 * Type 0 flips a page during a drag; any other type passes dragStage to the page shown.
 */
class DragSwipeTask(
    private val launcherHolder: DragController,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // droppedOnRemove picks the direction: false uses onSwipeLeft, true uses
                // onSwipeRight.
                if (!launcherHolder.droppedOnRemove) {
                    // Launch cell onDragToLeft
                    Log.d("onDragSwipeLeft", "a")
                    val launcher = launcherHolder.launcherHolder.page
                    // Si se está mostrando una carpeta no se cambia de página
                    if (launcher.indexOfChild(launcher.viewShowFolder) == -1 && launcher.pageShow < launcher.arrPage.size - 2) {
                        launcher.onSwipeLeft()

                        // Mover el pendingItem a la nueva página
                        if (launcher.pendingItem?.apps != null) {
                            // The cast assumes the page now shown is a GridLayout and throws
                            // otherwise.
                            val newPage = launcher.arrPage[launcher.pageShow] as GridLayout
                            val hasFreeSpace = newPage.hasFreeSpace(launcher.pendingItem!!.apps.sizeView)
                            if (hasFreeSpace) {
                                // Quitar de la bandeja
                                if (!launcher.viewAppsBot.removeItem(launcher.pendingItem)) {
                                    for (pendingPage in launcher.arrPage) {
                                        pendingPage.onAppChanged(launcher.pendingItem)
                                    }
                                } else {
                                    // Crear el nuevo View para la página actual
                                    val newView = (launcher.arrPage[launcher.pageShow] as GridLayout)
                                        .createView(launcher.pendingItem!!.apps)
                                    // The new view replaces pendingItem so the drag continues with
                                    // it; it stays invisible meanwhile.
                                    launcher.pendingItem = newView
                                    newView!!.visibility = View.INVISIBLE
                                    newView.setRingStatus()
                                }

                                // Runs on both branches, adding pendingItem to the page now shown.
                                launcher.arrPage[launcher.pageShow].onAppAdded(launcher.pendingItem)
                            }
                        }
                    }

                } else {
                    // Launch cell onDragToRight
                    Log.d("onDragSwipeRight", "b")
                    val launcher = launcherHolder.launcherHolder.page

                    // Si se está mostrando una carpeta no se cambia de página
                    if (launcher.indexOfChild(launcher.viewShowFolder) == -1 && launcher.pageShow > 0) {
                        launcher.onSwipeRight()

                        // Mover el pendingItem a la nueva página
                        if (launcher.pendingItem?.apps != null) {
                            val newPage = launcher.arrPage[launcher.pageShow] as GridLayout
                            val hasFreeSpace = newPage.hasFreeSpace(launcher.pendingItem!!.apps.sizeView)
                            if (hasFreeSpace) {
                                // Quitar de la bandeja
                                if (!launcher.viewAppsBot.removeItem(launcher.pendingItem)) {
                                    for (pendingPage in launcher.arrPage) {
                                        pendingPage.onAppChanged(launcher.pendingItem)
                                    }
                                } else {
                                    // Crear el nuevo View para la página actual
                                    val newView = (launcher.arrPage[launcher.pageShow] as GridLayout)
                                        .createView(launcher.pendingItem!!.apps)
                                    launcher.pendingItem = newView
                                    newView!!.visibility = View.INVISIBLE
                                    newView.setRingStatus()
                                }

                                launcher.arrPage[launcher.pageShow].onAppAdded(launcher.pendingItem)
                            }
                        }
                    }
                }
                // longPressTask is reposted after 700 ms whether or not a flip happened.
                launcherHolder.handler.postDelayed(launcherHolder.longPressTask, 700)
            }

            else -> {

                // Launch cell onDragToOverPage
                val launcher = launcherHolder.launcherHolder
                // dragStage is passed to onPageSelected as the index.
                val index = launcherHolder.dragStage
                val homeScreen = launcher.page
                // Si se está mostrando una carpeta no se cambia de página
                if (homeScreen.indexOfChild(homeScreen.viewShowFolder) == -1) {
                    homeScreen.arrPage[homeScreen.pageShow].onPageSelected(index)
                }

            }

        }
    }
}
