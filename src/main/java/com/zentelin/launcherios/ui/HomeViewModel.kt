package com.zentelin.launcherios.ui

import com.zentelin.launcherios.utils.buildAppList
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.data.model.ItemFolder
import com.zentelin.launcherios.data.model.ItemLibrary
import com.zentelin.launcherios.data.model.ItemWidget
import com.zentelin.launcherios.data.repository.AppRepository
import com.zentelin.launcherios.ui.base.BaseViewModel
import app.dao.items.RoomItemCallable
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeViewModel(
    private val context: Context,
    private val repository: AppRepository
) : BaseViewModel() {
    private val _folders = MutableStateFlow<List<Any>>(emptyList())
    private val _apps = MutableStateFlow<List<Any>>(emptyList())
    val foldersFlow = _folders.asStateFlow()
    val appsFlow = _apps.asStateFlow()

    private val _widgets = MutableStateFlow<List<Any>>(emptyList())

    init {
        // Every emission from EventLiveData rebuilds the app list; the observer is registered once
        // per view model.
        EventLiveData.liveData.observeForever {
            // The observer runs on the main thread, so the database work is moved to the IO
            // dispatcher.
            viewModelScope.launch(Dispatchers.IO) {
                initApp()
            }
        }
    }

    fun initData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Apps are written before the library categories are built, since both run in order in
            // one coroutine.
            initApp()
            initLibrary()
        }
    }

    fun saveApp(itemApplication: ItemApplication) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertApplications(listOf(itemApplication))
        }
    }

    private suspend fun initApp() {
        // The built list mixes folders, applications and widgets; each kind is split out by
        // runtime type before its insert.
        val categoryItems = buildAppList(context)

        // Lưu vào database
        repository.insertAllFolders(categoryItems.filterIsInstance<ItemFolder>())
        repository.insertApplications(categoryItems.filterIsInstance<ItemApplication>())
        repository.insertAllWidgets(categoryItems.filterIsInstance<ItemWidget>())

        _folders.value = repository.getApplications()
        _widgets.value = repository.getFolders()
    }

    private suspend fun initLibrary() {
        // The list order sets the insert order: suggestion (type -2) first, other (type -1) last,
        // with types 0 to 7 between.
        val libraries: ArrayList<ItemLibrary> = arrayListOf()
        libraries.add(ItemLibrary(name = context.getString(R.string.suggestion), type = -2))
        libraries.add(ItemLibrary(name = context.getString(R.string.game), type = 0))
        libraries.add(ItemLibrary(name = context.getString(R.string.audio), type = 1))
        libraries.add(ItemLibrary(name = context.getString(R.string.video), type = 2))
        libraries.add(ItemLibrary(name = context.getString(R.string.image), type = 3))
        libraries.add(ItemLibrary(name = context.getString(R.string.social), type = 4))
        libraries.add(ItemLibrary(name = context.getString(R.string.news), type = 5))
        libraries.add(ItemLibrary(name = context.getString(R.string.maps), type = 6))
        libraries.add(ItemLibrary(name = context.getString(R.string.productivity), type = 7))
        libraries.add(ItemLibrary(name = context.getString(R.string.other), type = -1))
        // Insert the library categories inside a Room transaction
        val libraryDao = repository.libraryDao
        CoroutinesRoom.execute(libraryDao.db, true, RoomItemCallable(4, libraryDao, libraries))
        _apps.value = repository.getLibraries()

    }

}
