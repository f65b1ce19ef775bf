/*
 * Replaces the stored layout. The three delete calls run before the inserts, so the new
 * application, folder and widget rows remain instead of being removed with the old ones.
 */
package com.zentelin.launcherios.launcher

import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.data.model.ItemFolder
import com.zentelin.launcherios.data.model.ItemWidget

internal suspend fun LauncherViewModel.saveAllPageAppsDb(
    listApp: MutableList<ItemApplication>,
    listFolder: MutableList<ItemFolder>,
    itemWidgets: MutableList<ItemWidget>
) {
    repository.applicationDao.deleteAllAppWithFolderAppUnHidden()
    repository.folderDao.deleteAllFolderWithFolderApp()
    repository.widgetDao.deleteAllWidgets()
    repository.insertApplications(listApp)
    repository.insertAllFolders(listFolder)
    repository.insertAllWidgets(itemWidgets)
}
