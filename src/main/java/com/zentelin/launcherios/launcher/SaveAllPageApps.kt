/*
 * Turns the on-screen pages and dock into item records and saves them. The item views on each grid
 * page are ordered, and their item data is stamped with page and position and sorted into lists by
 * type. Dock items follow with page -1, and all three lists are written on the IO dispatcher.
 */
package com.zentelin.launcherios.launcher

import com.zentelin.launcherios.data.model.BaseItem
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.data.model.ItemFolder
import com.zentelin.launcherios.data.model.ItemWidget
import com.zentelin.launcherios.utils.AppComparator
import app.launcher.grid.GridLayout
import app.launcher.grid.SwipePage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LauncherViewModel.saveAllPageApps(
    listPage: MutableList<SwipePage>,
    dockApp: MutableList<BaseItem>
) {
    println("Start save data launcher app")
    val listApp = mutableListOf<ItemApplication>()
    val listFolder = mutableListOf<ItemFolder>()
    val listWidget = mutableListOf<ItemWidget>()
    var index = 0
    // Every page counts for the page number, only grid pages hold items
    listPage.forEach { page ->
        if (page is GridLayout) {
            var j = 0
            // Items are ordered by AppComparator over the y then x selectors, and j numbers them
            // from 0 within the page.
            page.arrLauncher.sortedWith(
                AppComparator(
                    arrayOf(
                        SORT_BY_Y, SORT_BY_X
                    ), 2
                )
            ).forEach {
                val data = it.apps
                data.page = index
                data.index = j
                when (data) {
                    is ItemApplication -> {
                        listApp.add(data)
                    }

                    is ItemFolder -> {
                        listFolder.add(data)
                    }

                    is ItemWidget -> {
                        listWidget.add(data)
                    }
                }
                j++
            }
        }
        index++
    }
    // Dock items get page -1 and indices continuing from the page count: after 3 pages, the first
    // dock item gets index 3. Dock items other than applications and folders are not saved.
    dockApp.forEach {
        it.page = -1
        it.index = index
        when (it) {
            is ItemApplication -> {
                listApp.add(it)
            }

            is ItemFolder -> {
                listFolder.add(it)
            }
        }
        index++
    }
    withContext(Dispatchers.IO) {
        // Save data
        saveAllPageAppsDb(listApp, listFolder, listWidget)
    }
}
