/*
 * Fills three view-model lists from the repository, with null results becoming empty lists, then
 * calls initLibrary and initApp when _folders is empty.
 */
package com.zentelin.launcherios.ui

suspend fun HomeViewModel.loadData(): Unit {
    _folders.value = repository.getApplications().orEmpty()
    _widgets.value = repository.getFolders().orEmpty()
    _apps.value = repository.getLibraries().orEmpty()
    if (_folders.value.isEmpty()) {
        initLibrary()
        initApp()
    }
}
