/*
 * Saves one application item by running an ItemApplicationTask for it against the application
 * DAO's database through Room's coroutine executor.
 */
package com.zentelin.launcherios.ui

import androidx.room.CoroutinesRoom
import com.zentelin.launcherios.data.model.ItemApplication
import app.dao.items.ItemApplicationTask

suspend fun HomeViewModel.saveAppBody(application: ItemApplication): Unit {
    val dao = repository.applicationDao
    // Insert inside a Room transaction
    CoroutinesRoom.execute(dao.database, true, ItemApplicationTask(dao, application, 0))
}
