/*
 * Repository that passes launcher app, folder, library and widget data to Room DAOs, usually one
 * call each. Widgets are wrapped through mapToWidgetWrapper before storage. Folders are saved one
 * at a time so each one's returned id can be stamped onto its applications before they are
 * inserted. Every method suspends, so callers need a coroutine.
 */
package com.zentelin.launcherios.data.repository

import app.dao.items.ApplicationDao
import app.dao.items.FolderDao
import app.dao.items.LibraryDao
import app.dao.items.WidgetDao
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.data.model.ItemFolder
import com.zentelin.launcherios.data.model.ItemLibrary
import com.zentelin.launcherios.data.model.ItemWidget
import com.zentelin.launcherios.data.model.widget.mapToWidgetWrapper

class AppRepository(
    val applicationDao: ApplicationDao,
    val widgetDao: WidgetDao,
    val libraryDao: LibraryDao,
    val folderDao: FolderDao
) {

    suspend fun insertApplications(itemApplications: List<ItemApplication>) {
        applicationDao.insertAll(itemApplications)
    }

    suspend fun getApplications(): List<ItemApplication>? {
        return applicationDao.getAll()
    }

    suspend fun getFolders(): List<ItemFolder>? {
        return folderDao.getAll()
    }

    suspend fun getLibraries(): List<ItemLibrary>? {
        return libraryDao.getAll()
    }

    suspend fun insertAllLibraries(itemLibraries: List<ItemLibrary>) {
        libraryDao.insertAll(itemLibraries)
    }

    suspend fun insertAllWidgets(itemWidgets: List<ItemWidget>) {
        // Each widget is wrapped, and its type field set, before the single batch insert.
        widgetDao.insertAll(itemWidgets.map { it.mapToWidgetWrapper() })
    }

    suspend fun insertAllFolders(itemFolders: List<ItemFolder>) {
        // This loop is sequential rather than a batch insert, because each folder's returned id is
        // needed before its apps are saved.
        for (itemFolder in itemFolders) {
            insertFolder(itemFolder)
        }
    }

    suspend fun insertFolder(itemFolder: ItemFolder) {
        // The returned Long is used as the new folder's id. toInt drops high bits above the Int
        // range.
        val item: Long = folderDao.insert(itemFolder)
        for (itemFolderApplication in itemFolder.items) {
            // This mutates the applications inside the passed folder, linking each one to the
            // folder inserted just above before it is saved.
            itemFolderApplication.idFolder = item.toInt()
            applicationDao.insert(itemFolderApplication)
        }
    }
}
