/*
 * ViewModel that owns the launcher's data. launcherStateFlow is the writable source,
 * launcherStateReader is its read-only view, and premiumState and loadingState start as false and
 * true. Each public method launches a coroutine in viewModelScope that passes this ViewModel to a
 * separate helper function, so pending work is cancelled when the ViewModel is cleared. initData
 * runs its helper on the IO dispatcher and savePageLauncher runs on Main. The other methods
 * inherit viewModelScope's main-thread dispatcher.
 */
package com.zentelin.launcherios.launcher;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemFolder;
import com.zentelin.launcherios.data.model.ItemLibrary;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.data.repository.AppRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LauncherViewModel extends ViewModel {
    public final Context context;
    /**
     * These four lists start empty and are public and reassignable, so the helper functions can
     * replace them.
     */
    public List<ItemApplication> hiddenApps;
    public List<ItemLibrary> libraryItems;
    public final AppRepository repository;
    public List<ItemFolder> dockApps;
    public List<ItemWidget> pageWidgets;

    public final MutableStateFlow<Boolean> premiumState;

    public final MutableStateFlow<Boolean> loadingState;
    public final MutableStateFlow<LauncherState> launcherStateFlow;

    public final StateFlow<LauncherState> launcherStateReader;

    public LauncherViewModel(Context context, AppRepository appRepository) {
        Intrinsics.checkNotNullParameter(appRepository, "repository");
        this.context = context;
        this.repository = appRepository;
        this.hiddenApps = new ArrayList();

        this.pageWidgets = new ArrayList();
        this.libraryItems = new ArrayList();

        this.dockApps = new ArrayList();
        this.premiumState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.TRUE);

        // Seeded with five empty lists so collectors receive a non-null state before any data has
        // loaded.
        this.launcherStateFlow = StateFlowKt.MutableStateFlow(new LauncherState(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList()));

        // A read-only wrapper over the same flow: observers see every value written to
        // launcherStateFlow but cannot emit into it.
        this.launcherStateReader = FlowKt.asStateFlow(this.launcherStateFlow);
    }

    public final void changeAppHide(String pkg) {
        // Always passes true as the helper's third argument.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ChangeAppHideKt.changeAppHide(this, pkg, true, continuation));
    }

    public final void initData() {

        // Runs on the IO dispatcher, off the main thread.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> InitDataKt.initData(this, continuation));
        // launch returns at once, so checkIsPremium runs right away on the caller's thread and
        // does not wait for the data load to finish.
        CheckIsPremiumKt.checkIsPremium(this);
    }

    public final void savePageLauncher(ArrayList arrLauncher, ArrayList arrDock) {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // Explicitly dispatched to Main; both lists are passed as raw ArrayLists.
        BuildersKt.launch(viewModelScope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> SaveAllPageAppsKt.saveAllPageApps(this, arrLauncher, arrDock, continuation));
    }

    public final void savePageWidget(List listWidget) {
        // Only the widget list is null-checked; a null list throws here, before any coroutine
        // starts.
        Intrinsics.checkNotNullParameter(listWidget, "items");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SavePageWidgetsKt.savePageWidget(this, listWidget, continuation));
    }

    public final void updateApp(ItemApplication itemApp) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> UpdateAppKt.updateApp(this, itemApp, continuation));
    }

    /**
     * Neither pkg nor labelNew is checked here, so nulls are passed straight to the helper.
     */
    public final void updateAppLabel(String pkg, String labelNew) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> UpdateAppLabelKt.updateAppLabel(this, pkg, labelNew, continuation));
    }

    public final void updateIconApp(String pkg, String labelNew, String pathNew) {
        // Only pathNew is checked; a null value throws before the coroutine is launched.
        Intrinsics.checkNotNullParameter(pathNew, "pathNew");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> UpdateIconAppKt.updateIconApp(this, pkg, pathNew, continuation));
    }

    public final void updateLibraryApp(int libraryType, String pkg) {
        // The helper takes pkg before libraryType, the reverse of this method's parameter order.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> UpdateLibraryAppKt.updateLibraryApp(this, pkg, libraryType, continuation));
    }
}
