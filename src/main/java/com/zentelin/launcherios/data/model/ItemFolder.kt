/*
 * Models a home-screen folder as a db_folder row plus an in-memory list of apps. The list is not a
 * column, so it has to be filled after loading, through add or the app-plus-name constructor. The
 * removeApp, changeLabel and changePathIcon methods each search that list by pkg and className and
 * act only on the first match.
 */
package com.zentelin.launcherios.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(
    tableName = "db_folder"
)
data class ItemFolder(override val name: String) : BaseItem(type = ItemType.FOLDER, label = name) {

    @PrimaryKey(autoGenerate = true)
    var id = 0 //id-folder

    @Ignore
    var items: MutableList<ItemApplication> = mutableListOf()

    @Ignore
    constructor(apps: ItemApplication, name: String) : this(name) {
        items.add(apps)
    }

    constructor() : this("")

    fun add(item: ItemApplication): Boolean {
        return items.add(item)
    }

    fun add(item: List<ItemApplication>): Boolean {
        return items.addAll(item)
    }

    /**
     * A null className matches on pkg alone. Returning inside forEach right after remove stops
     * iteration on the modified list.
     */
    fun removeApp(pkg: String?, className: String?): Boolean {
        items.forEach {
            if (className != null) {
                if (it.pkg == pkg && it.className.equals(className)) {
                    items.remove(it)
                    return true
                }
            } else {
                if (it.pkg == pkg) {
                    items.remove(it)
                    return true
                }
            }
        }
        return false
    }

    fun changeLabel(pkg: String?, className: String?, labelChange: String?) {
        items.forEach {
            // className.equals compares nullable strings, so a null argument matches only items
            // whose className is also null.
            if (it.pkg == pkg && it.className.equals(className)) {
                it.labelChange = labelChange
                return
            }
        }
    }

    fun changePathIcon(appIconChange: Int, pkg: String?, className: String?, pathIcon: String?)
    : Boolean {
        items.forEach {
            if (it.pkg == pkg && it.className.equals(className)) {
                it.pathIcon = pathIcon
                it.appIconChange = appIconChange
                return true
            }
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemFolder) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "ItemFolder(name=$name)"
    }
}
