/*
 * Loads the launcher's saved items from the repository into the view model and publishes them as
 * one LauncherState. Applications, widgets, libraries and folders are read into hiddenApps,
 * pageWidgets, libraryItems and dockApps. Each application gets a user profile, folders get their
 * visible member apps, and home items are grouped into one list per page, with dock apps and dock
 * widgets kept apart. When no applications are stored, a default layout and library set are
 * written first and initData runs again to load them.
 */
package com.zentelin.launcherios.launcher

import com.zentelin.launcherios.utils.buildAppList
import android.content.Context
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.os.UserHandle
import com.zentelin.launcherios.data.model.BaseItem
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.data.model.ItemFolder
import com.zentelin.launcherios.data.model.ItemLibrary
import com.zentelin.launcherios.data.model.ItemWidget
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.delay

internal suspend fun LauncherViewModel.initData() {
    delay(200)
    // The repository results are dereferenced with !!, so a null from getApplications,
    // getLibraries or getFolders throws here.
    val listApps = repository.getApplications()!!.toMutableList()
    hiddenApps = listApps
    val launcherApps =
        context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
    val userHandles: List<UserHandle> = launcherApps.profiles
    // Each app gets the last profile, in launcherApps.profiles order, that reports a launchable
    // activity for its package; apps with none keep their current userHandle.
    for (item in hiddenApps) {
        for (handle in userHandles) {
            val activityInfo: List<LauncherActivityInfo> =
                launcherApps.getActivityList(item.pkg, handle)
            if (activityInfo.isNotEmpty()) {
                item.userHandle = handle
            }
        }
    }
    // Widgets are kept in index order; page -1 marks a dock widget and any other page a home
    // widget.
    val listWidgets =
        repository.widgetDao.getAllWidgets().map { it.widget }.sortedBy { it.index }.toMutableList()
    pageWidgets = listWidgets
    libraryItems = repository.getLibraries()!!.toMutableList()
    dockApps = repository.getFolders()!!.toMutableList()
    if (hiddenApps.isNotEmpty()) {
        do {
            // The state is rebuilt from the current lists and published with compareAndSet against
            // the value read here, so if launcherStateFlow changed meanwhile the loop builds it
            // again.
            val oldState = launcherStateFlow.value
            // Home apps are those not in the dock, not in a folder (idFolder -1) and on page 0 or
            // higher.
            val homeApps =
                hiddenApps.filter { !it.isDockApp() && it.page >= 0 && it.idFolder == -1 }
            val folders = mutableListOf<ItemFolder>()
            dockApps.forEach { folder ->
                folder.items = hiddenApps.filter { it.idFolder == folder.id && !it.isHidden }
                    .toMutableList()
                folders.add(folder)
            }
            val homeWidgets =
                pageWidgets.filter {
                    it.page != -1
                }.toMutableList()
            // maxOf is safe because hiddenApps was checked non-empty. Apps, folders and widgets
            // all set the number of grid pages.
            val maxIndex = maxOf(hiddenApps.maxOf {
                it.page
            }, folders.maxOfOrNull { it.page } ?: 0, homeWidgets.maxOfOrNull { it.page } ?: 0)
            val listLauncher = mutableListOf<List<BaseItem>>()
            // Page lists cover pages 1 through maxIndex: with a largest page of 3, listLauncher
            // holds the items of pages 1, 2 and 3, each sorted by index.
            for (i in 0 until maxIndex) {
                val list: MutableList<BaseItem> = mutableListOf()
                list.addAll(homeApps.filter {
                    it.page == i + 1
                })
                list.addAll(folders.filter {
                    it.page == i + 1
                })
                list.addAll(homeWidgets.filter {
                    it.page == i + 1
                })
                listLauncher.add(list.sortedBy { it.index }.toMutableList())
            }
            // Dock apps leave out hidden ones and keep their stored index order.
            val dockApp =
                hiddenApps.filter { it.isDockApp() && !it.isHidden }.sortedBy { it.index }.toMutableList()
            val dockWidgets =
                pageWidgets.filter { it.page == -1 }
            val newState = LauncherState(
                hiddenApps,
                listLauncher,
                dockApp,
                dockWidgets, libraryItems
            )
            val updateState = launcherStateFlow.compareAndSet(oldState, newState)
            if (updateState) {
                break
            }
        } while (true)
        premiumState.value = false
    } else {
        // With no stored applications, the default layout from buildAppList is split by type and
        // saved before the library categories.
        val apps = buildAppList(context)
        repository.insertAllFolders(apps.filterIsInstance<ItemFolder>())
        repository.insertApplications(apps.filterIsInstance<ItemApplication>())
        repository.insertAllWidgets(apps.filterIsInstance<ItemWidget>())
        // Library categories: -2 suggestion, -1 other, 0..7 app categories.
        val libraries = mutableListOf(
            ItemLibrary(
                name = context.getString(R.string.suggestion),
                category = -2
            ),
            ItemLibrary(
                name = context.getString(R.string.game),
                category = 0
            ),
            ItemLibrary(
                name = context.getString(R.string.audio),
                category = 1
            ),
            ItemLibrary(
                name = context.getString(R.string.video),
                category = 2
            ),
            ItemLibrary(
                name = context.getString(R.string.image),
                category = 3
            ),
            ItemLibrary(
                name = context.getString(R.string.social),
                category = 4
            ),
            ItemLibrary(
                name = context.getString(R.string.news),
                category = 5
            ),
            ItemLibrary(
                name = context.getString(R.string.maps),
                category = 6
            ),
            ItemLibrary(
                name = context.getString(R.string.productivity),
                category = 7
            ),
            ItemLibrary(
                name = context.getString(R.string.other),
                category = -1
            )
        )
        repository.insertAllLibraries(libraries)
        // Runs again so the freshly inserted rows are loaded through the non-empty branch.
        initData()
    }
}
