/*
 * Carries out the confirmed result of a launcher dialog for one item: hiding an app, dissolving a
 * folder onto the home pages, or removing a widget. The action code chosen at construction selects
 * the branch in onConfirm, while onCancel changes nothing. Each branch updates the views and lists
 * held by HomeScreenView. Hiding also rewrites the stored hidden-app list as JSON in shared
 * preferences. Widget removal also frees the widget's photos on a background thread or releases
 * its app widget id.
 */
package com.zentelin.launcherios.view

import com.zentelin.launcherios.utils.deleteWidgets
import com.zentelin.launcherios.utils.getHiddenApps
import android.content.Context
import android.view.animation.LinearInterpolator
import com.google.gson.Gson
import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.data.model.BaseItem
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.data.model.ItemFolder
import com.zentelin.launcherios.data.model.ItemWidget
import com.zentelin.launcherios.dialog.DialogCallback
import com.zentelin.launcherios.itemapp.widget.ItemWidgetPhoto
import com.zentelin.launcherios.itemapp.widget.ItemWidgetSystem
import com.zentelin.launcherios.launcher.LauncherViewCallback
import com.zentelin.launcherios.ui.app_hidden.HiddenAppInfo
import app.dragview.ItemIconView
import app.folder.FolderPage
import app.dragview.LauncherItemView
import app.launcher.grid.GridLayout

class ItemRemoveAction : DialogCallback {

    /**
     * TYPE_HIDE_APP and TYPE_REMOVE_ITEM cast mItem to LauncherItemView; every other value casts
     * it to BaseItem.
     */
    val mAction: Int
    val mHomeScreen: HomeScreenView
    val mItem: Any

    constructor(item: LauncherItemView, homeScreen: HomeScreenView, action: Int) {
        mAction = action
        mItem = item
        mHomeScreen = homeScreen
    }

    /**
     * Widget removal takes the item model rather than its view and always uses TYPE_REMOVE_WIDGET.
     */
    constructor(workspace: HomeScreenView, baseItem: BaseItem) {
        mAction = TYPE_REMOVE_WIDGET
        mHomeScreen = workspace
        mItem = baseItem
    }

    override fun onConfirm() {
        when (mAction) {
            TYPE_HIDE_APP -> {
                (mItem as LauncherItemView).apply {
                    if (apps is ItemApplication) {
                        val application = apps as ItemApplication
                        // Starts from the stored list, or an empty one, and appends without
                        // checking for an existing entry, so hiding the same app twice stores it
                        // twice.
                        val list: MutableList<HiddenAppInfo> =
                            (mHomeScreen.context.getHiddenApps() as MutableList<HiddenAppInfo>?) ?: ArrayList()
                        val hiddenAppInfo = HiddenAppInfo()
                        hiddenAppInfo.pkg = application.pkg
                        hiddenAppInfo.className = application.className
                        list.add(hiddenAppInfo)
                        // The whole list is rewritten under hide_apps each time; apply() commits
                        // the write asynchronously.
                        with(mHomeScreen.context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit()) {
                            putString("hide_apps", Gson().toJson(list)).apply()
                        }

                        // Drop the hidden app from the open folder, if any
                        val folderView = mHomeScreen.viewShowFolder
                        if (mHomeScreen.indexOfChild(folderView) != -1) {
                            val pkg = application.pkg
                            val label = application.label
                            with(folderView.pagesView) {
                                // Matches by package and label. The break leaves a page's list
                                // right after removing from it, so iteration never continues over
                                // the changed list, and each page loses at most one icon.
                                for (pageView in pages as ArrayList<FolderPage>) {
                                    for (item in pageView.apps) {
                                        val iconView = item as ItemIconView
                                        if ((iconView.apps as ItemApplication).pkg == pkg && iconView.apps.label == label) {
                                            pageView.apps.remove(iconView)
                                            pageView.removeView(iconView)
                                            pageView.relayoutApps()
                                            break
                                        }
                                    }
                                }
                                removeEmptyPages()
                                // Hiding one app of a two-app folder leaves one, and the folder
                                // closes.
                                if (arrApp.size < 2) folderView.close()
                            }
                        }

                        // Only the first entry with the same package and class is dropped from
                        // arrAllApp.
                        val item = mHomeScreen.arrAllApp.firstOrNull {
                            it.pkg == application.pkg &&
                                    it.className == application.className
                        }
                        if (item != null) {
                            mHomeScreen.arrAllApp.remove(item)
                        }
                    }
                    // An item in viewAppsBot is removed there. Otherwise GridLayout pages are
                    // hidden and told of the removed package in order, until the first empty one
                    // is removed and the loop stops, leaving later pages untouched.
                    if (mHomeScreen.viewAppsBot.indexOfChild(this) != -1) {
                        mHomeScreen.viewAppsBot.removeItem(this)
                    } else {
                        for (pageView in mHomeScreen.arrPage) {
                            if (pageView is GridLayout) {
                                pageView.hide()
                                (apps as? ItemApplication)?.let { pageView.onAppRemoved(it.pkg) }
                                if (pageView.isEmpty) {
                                    mHomeScreen.removePage(pageView)
                                    break
                                }
                            }
                        }
                    }

                    // Runs for every hide confirmation, even when apps is not an ItemApplication.
                    mHomeScreen.viewModel.changeAppHide((apps as? ItemApplication)?.pkg ?: "")
                }
            }
            TYPE_REMOVE_ITEM -> {
                (mItem as LauncherItemView).apply {
                    // Only folders are handled; any other item makes this action do nothing.
                    if (apps is ItemFolder) {
                        // Move the folder's apps back onto the pages, then remove the folder
                        val arrayList = (apps as ItemFolder).items
                        val arrPage = mHomeScreen.arrPage
                        // Needs at least two pages, and the second-to-last must be a GridLayout.
                        val emptyBox = (arrPage[arrPage.size - 2] as GridLayout).emptyBox
                        val iSize = arrayList.size
                        // For example, 6 free cells and 4 apps keep all four on the second-to-last
                        // page, while 3 free cells and 4 apps start on a new page.
                        var iFolderPage = if (emptyBox >= iSize) {
                            arrPage[arrPage.size - 2] as GridLayout
                        } else {
                            mHomeScreen.addPage()
                        }
                        for (j in arrayList.indices) {
                            // Whenever the current page has no free cell, a new page takes the
                            // remaining items.
                            val i2 = iFolderPage.emptyBox
                            if (i2 == 0) {
                                iFolderPage = mHomeScreen.addPage()
                            }
                            // the app is no longer in the folder
                            arrayList[j].idFolder = -1
                            iFolderPage.createView(arrayList[j])
                        }
                        // Each page sees onAppChanged with the folder's view before the view
                        // leaves viewAppsBot and empty pages are cleared.
                        for (i in arrPage.indices) {
                            arrPage[i].onAppChanged(this)
                        }
                        mHomeScreen.viewAppsBot.removeItem(this)
                        mHomeScreen.removeEmptyPages()
                        // Saved only in the DEFAULT status view, as a removed widget is.
                        if (mHomeScreen.statusView == StatusView.DEFAULT) mHomeScreen.notifyAppsChanged()
                    }
                }
            }
            else -> {
                val baseItem = mItem as BaseItem
                if (baseItem is ItemWidget) {
                    // A non-zero pageShow removes the widget from the grid pages; page 0 removes
                    // it from widgetPageView instead.
                    if (mHomeScreen.pageShow != 0) {
                        for (pageView in mHomeScreen.arrPage) {
                            if (pageView is GridLayout) {
                                pageView.hide()
                                val id = baseItem.id
                                val arrayList = pageView.arrLauncher
                                // Walks backwards so a removal cannot shift entries still to be
                                // visited; every entry with this id goes, not just the first.
                                for (i in arrayList.indices.reversed()) {
                                    val item = arrayList[i]
                                    val itemApps = item.apps
                                    if (itemApps is ItemWidget && id == itemApps.id) {
                                        pageView.removeWithAnimation(item)
                                    }
                                }
                                // As with hiding, the first empty page is removed and the loop
                                // stops.
                                if (pageView.isEmpty) {
                                    mHomeScreen.removePage(pageView)
                                    break
                                }
                            }
                        }
                        if (mHomeScreen.statusView == StatusView.DEFAULT) mHomeScreen.notifyAppsChanged()
                    } else {
                        mHomeScreen.widgetPageView.apply {
                            val arrayList = widgets
                            // Only a widget with this id that is still a child of dropArea is
                            // removed; if none matches, nothing happens.
                            arrayList.firstOrNull {
                                (it.apps as ItemWidget).id == baseItem.id
                                        && dropArea.indexOfChild(it) != -1
                            }?.apply {
                                EventTracker.logEvent("lscWidgetRemove_btnRemove_Click ")

                                // Leaves the list at once but leaves dropArea only when the 300 ms
                                // shrink-and-fade about its centre ends.
                                arrayList.remove(this)
                                pivotX = (width / 2).toFloat()
                                pivotY = (height / 2).toFloat()

                                animate()
                                    .scaleX(0f)
                                    .scaleY(0f)
                                    .alpha(0f)
                                    .setDuration(300)
                                    .setInterpolator(LinearInterpolator())
                                    .withEndAction { dropArea.removeView(this) }
                                    .start()
                            }
                        }
                    }
                    if (baseItem is ItemWidgetPhoto) {
                        // Copied so the background deletion works on a snapshot that later changes
                        // to baseItem.arrPhoto cannot affect.
                        val list = ArrayList(baseItem.arrPhoto)
                        Thread { deleteWidgets(mHomeScreen.context, list) }.start()
                    } else if (baseItem is ItemWidgetSystem) {
                        // orgResult must be non-null and a LauncherViewCallback; a null widget
                        // host skips the release.
                        val context = mHomeScreen.orgResult!!
                        val id = baseItem.id
                        (context as LauncherViewCallback).activity.appWidgetHost?.deleteAppWidgetId(id)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Action codes kept in mAction; the widget constructor always sets TYPE_REMOVE_WIDGET.
         */
        const val TYPE_HIDE_APP = 0
        const val TYPE_REMOVE_ITEM = 1
        const val TYPE_REMOVE_WIDGET = 2
    }

    /**
     * Cancelling leaves the item, the lists and the preferences unchanged.
     */
    override fun onCancel() {}
}
