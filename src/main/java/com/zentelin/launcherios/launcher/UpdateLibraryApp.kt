/*
 * Stores libraryId for package pkg through applicationDao.updateIntString.
 */
package com.zentelin.launcherios.launcher

internal suspend fun LauncherViewModel.updateLibraryApp(
    pkg: String,
    libraryId: Int
) = repository.applicationDao.updateIntString(libraryId, pkg)
