package com.zentelin.launcherios.ui

import com.zentelin.launcherios.utils.buildAppList
import android.content.Context
import androidx.lifecycle.Observer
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
    internal val repository: AppRepository
) : BaseViewModel() {
    // Despite the names: _folders holds the apps, _apps the App Library categories and _widgets
    // the folders, as the screens read them.
    internal val _folders = MutableStateFlow<List<ItemApplication>>(emptyList())
    internal val _apps = MutableStateFlow<List<ItemLibrary>>(emptyList())
    val foldersFlow = _folders.asStateFlow()
    val appsFlow = _apps.asStateFlow()

    internal val _widgets = MutableStateFlow<List<ItemFolder>>(emptyList())

    private val eventObserver = Observer<Any?> {
        // The observer runs on the main thread, so the database work is moved to the IO
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            loadData()
        }
    }

    init {
        // Every emission from EventLiveData reloads the stored app list; the observer is registered
        // once per view model.
        EventLiveData.liveData.observeForever(eventObserver)
    }

    override fun onCleared() {
        EventLiveData.liveData.removeObserver(eventObserver)
        super.onCleared()
    }

    fun initData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reads what is stored; the first-run list and categories are seeded only into an empty
            // store.
            loadData()
        }
    }

    fun saveApp(itemApplication: ItemApplication) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertApplications(listOf(itemApplication))
        }
    }

    internal suspend fun initApp() {
        // The built list mixes folders, applications and widgets; each kind is split out by
        // runtime type before its insert.
        val categoryItems = buildAppList(context)

        // Lưu vào database
        repository.insertAllFolders(categoryItems.filterIsInstance<ItemFolder>())
        repository.insertApplications(categoryItems.filterIsInstance<ItemApplication>())
        repository.insertAllWidgets(categoryItems.filterIsInstance<ItemWidget>())

        _folders.value = repository.getApplications().orEmpty()
        _widgets.value = repository.getFolders().orEmpty()
    }

    internal suspend fun initLibrary() {
        // The list order sets the insert order: suggestion (category -2) first, other (category -1)
        // last, with categories 0 to 7 between.
        val libraries: ArrayList<ItemLibrary> = arrayListOf()
        libraries.add(ItemLibrary(name = context.getString(R.string.suggestion), category = -2))
        libraries.add(ItemLibrary(name = context.getString(R.string.game), category = 0))
        libraries.add(ItemLibrary(name = context.getString(R.string.audio), category = 1))
        libraries.add(ItemLibrary(name = context.getString(R.string.video), category = 2))
        libraries.add(ItemLibrary(name = context.getString(R.string.image), category = 3))
        libraries.add(ItemLibrary(name = context.getString(R.string.social), category = 4))
        libraries.add(ItemLibrary(name = context.getString(R.string.news), category = 5))
        libraries.add(ItemLibrary(name = context.getString(R.string.maps), category = 6))
        libraries.add(ItemLibrary(name = context.getString(R.string.productivity), category = 7))
        libraries.add(ItemLibrary(name = context.getString(R.string.other), category = -1))
        // Insert the library categories inside a Room transaction
        val libraryDao = repository.libraryDao
        CoroutinesRoom.execute(libraryDao.database, true, RoomItemCallable(4, libraryDao, libraries))
        _apps.value = repository.getLibraries().orEmpty()

    }

}
