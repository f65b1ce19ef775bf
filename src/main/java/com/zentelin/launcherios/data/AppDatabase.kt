/*
 * Room generates the concrete database and the four DAO accessors from these declarations; callers
 * obtain DAOs here rather than constructing them.
 */
package com.zentelin.launcherios.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.dao.items.ApplicationDao
import app.dao.items.FolderDao
import app.dao.items.LibraryDao
import app.dao.items.WidgetDao
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.data.model.ItemFolder
import com.zentelin.launcherios.data.model.ItemLibrary
import com.zentelin.launcherios.data.model.widget.Converters
import com.zentelin.launcherios.data.model.widget.WidgetWrapper

/**
 * The four entity classes become the tables; changing any of their schemas requires raising
 * version, with a migration or destructive fallback, or Room fails when opening.
 */
@Database(
    entities = [ItemApplication::class, WidgetWrapper::class, ItemFolder::class, ItemLibrary::class],
    version = 2
)
/**
 * Converters supplies conversions for field types Room cannot store directly.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun applicationDao(): ApplicationDao
    abstract fun widgetDao(): WidgetDao
    abstract fun folderDao(): FolderDao
    abstract fun libraryDao(): LibraryDao
}
