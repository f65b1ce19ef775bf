/*
 * Replaces all stored widgets with the widgets in listApp, renumbering their index 0, 1, 2 in list
 * order; other item types are ignored.
 */
package com.zentelin.launcherios.launcher

import com.zentelin.launcherios.data.model.BaseItem
import com.zentelin.launcherios.data.model.ItemWidget

internal suspend fun LauncherViewModel.savePageWidget(listApp: MutableList<BaseItem>) {
    repository.widgetDao.deleteAll()
    listApp.filterIsInstance<ItemWidget>().forEachIndexed { index, itemApplication ->
        itemApplication.index = index
    }
    repository.insertAllWidgets(listApp.filterIsInstance<ItemWidget>())
}
