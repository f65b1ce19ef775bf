package com.zentelin.launcherios.ui

suspend fun HomeViewModel.loadData(): Unit {
    folders.value = repository.getApplications()
    apps.value = repository.getFolders()
    widgets.value = repository.getLibraries()
    // An empty stored list triggers seeding of default libraries and apps.
    if (folders.value.isEmpty()) {
        initLibrary()
        initApp()
    }
}
