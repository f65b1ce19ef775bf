/*
 * Declares the data calls for each item kind (apps, folders, library items, widgets) as suspend
 * functions, so every caller must run them from a coroutine.
 */
package app.dao.items

import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.data.model.ItemFolder
import com.zentelin.launcherios.data.model.ItemLibrary
import com.zentelin.launcherios.data.model.widget.WidgetWrapper

// The suspend calls that the repository and the launcher make on the DAOs; each DAO class runs
// them through its Room statements and callables.

interface ApplicationDaoCalls {
    suspend fun insertAll(items: List<ItemApplication>)
    suspend fun getAll(): List<ItemApplication>
    suspend fun insert(item: ItemApplication)
    suspend fun update(item: ItemApplication)
    /**
     * Each of these app updates takes the new value first and the package string last.
     */
    suspend fun updateLabelApp(labelChange: String, pkg: String)
    suspend fun updateIconApp(pathIcon: String, pkg: String)
    suspend fun updateBooleanString(hidden: Boolean, pkg: String)
    suspend fun updateIntString(category: Int, pkg: String)
    /**
     * Takes no arguments; the rows it removes are fixed by the implementing statement.
     */
    suspend fun deleteAllAppWithFolderAppUnHidden()
}

interface FolderDaoCalls {
    suspend fun insert(folder: ItemFolder): Long
    suspend fun getAll(): List<ItemFolder>
    suspend fun deleteAllFolderWithFolderApp()
}

interface LibraryDaoCalls {
    suspend fun getAll(): List<ItemLibrary>
    suspend fun insertAll(items: List<ItemLibrary>)
}

interface WidgetDaoCalls {
    suspend fun insertAll(widgets: List<WidgetWrapper>)
    suspend fun getAllWidgets(): List<WidgetWrapper>
    suspend fun deleteAll()
    suspend fun deleteAllWidgets()
}
