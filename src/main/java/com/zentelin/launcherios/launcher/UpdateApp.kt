/*
 * Writes the given application record through applicationDao.update and returns its result.
 */
package com.zentelin.launcherios.launcher

import com.zentelin.launcherios.data.model.ItemApplication

internal suspend fun LauncherViewModel.updateApp(data: ItemApplication) = repository.applicationDao.update(data)
