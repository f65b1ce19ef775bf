/*
 * Stores the hidden flag for package pkg through updateBooleanString.
 */
package com.zentelin.launcherios.launcher

internal suspend fun LauncherViewModel.changeAppHide(pkg: String, hidden: Boolean) {
    repository.applicationDao
        .updateBooleanString(hidden, pkg)
}
