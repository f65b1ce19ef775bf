/*
 * Passes labelNew, with pkg, to applicationDao.updateIconApp as the icon value.
 */
package com.zentelin.launcherios.launcher

internal suspend fun LauncherViewModel.updateIconApp(
    pkg: String,
    labelNew: String,
) = repository.applicationDao.updateIconApp(labelNew, pkg)
