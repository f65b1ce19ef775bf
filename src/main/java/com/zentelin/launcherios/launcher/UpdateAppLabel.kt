/*
 * Stores a new label for package pkg, then posts EventReloadData to EventLiveData so observers
 * reload.
 */
package com.zentelin.launcherios.launcher

import com.zentelin.launcherios.ui.EventLiveData
import com.zentelin.launcherios.ui.EventReloadData

internal suspend fun LauncherViewModel.updateAppLabel(
    pkg: String,
    labelNew: String,
) {
    repository.applicationDao.updateLabelApp(labelNew, pkg)
    EventLiveData.liveData.postValue(EventReloadData())
}
