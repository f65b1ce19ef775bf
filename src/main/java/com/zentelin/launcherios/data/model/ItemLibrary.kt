/*
 * A Room row in db_library linking a display name to a category stored in category_id, with a sort
 * value.
 */
package com.zentelin.launcherios.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "db_library"
)
data class ItemLibrary(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    val name: String,

    @ColumnInfo(name = "category_id")
    val category: Int,

    val sort: Int = 0
)
