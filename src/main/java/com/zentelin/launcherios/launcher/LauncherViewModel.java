package com.zentelin.launcherios.launcher;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.repository.AppRepository;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.b0_2;
import kotlinx.coroutines.flow.o0_2;
import kotlinx.coroutines.flow.p0_2;
import kotlinx.coroutines.internal.q_2;
import kotlinx.coroutines.j0;
import kotlinx.coroutines.z_2;

/**
 * Every public method only launches a coroutine in viewModelScope and returns at once. The work is
 * cancelled when the ViewModel is cleared, and callers cannot see completion from the return
 * value.
 */
public final class LauncherViewModel extends ViewModel {
    public final Context context;
    public List hiddenApps;
    public List libraryItems;
    public final AppRepository repository;
    public List dockApps;
    public List pageWidgets;

    public final o0_2 premiumState;

    public final o0_2 loadingState;
    public final o0_2 launcherStateFlow;

    public final b0_2 launcherStateReader;

    public LauncherViewModel(Context context, AppRepository appRepository) {
        a6.b.j(appRepository, "repository");
        this.context = context;
        this.repository = appRepository;
        // All list fields start empty rather than null, so they can be iterated before initData
        // runs.
        this.hiddenApps = new ArrayList();

        this.pageWidgets = new ArrayList();
        this.libraryItems = new ArrayList();

        this.dockApps = new ArrayList();
        this.premiumState = p0_2.a(Boolean.FALSE);

        // These initial values are what observers see until something sets these flows.
        this.loadingState = p0_2.a(Boolean.TRUE);

        // Starts with five empty lists so collectors get a non-null state before initData has
        // loaded anything.
        this.launcherStateFlow = p0_2.a(new LauncherState(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList()));

        this.launcherStateReader = new b0_2(this.launcherStateFlow);
    }

    public final void changeAppHide(String pkg) {
        u.a.p(ViewModelKt.getViewModelScope(this), null, null, new LauncherVM$changeAppHide$1(this, pkg, true, null), 3);
    }

    public final void initData() {

        u.a.p(ViewModelKt.getViewModelScope(this), j0.b, null, new LauncherVM$initData$1(this, null), 2);
        // Both launches are independent, so the premium check may finish before or after the data
        // load.
        u.a.p(ViewModelKt.getViewModelScope(this), null, null, new LauncherVM$checkIsPremium$1(2, null), 3);
    }

    public final void savePageLauncher(ArrayList arrLauncher, ArrayList arrDock) {
        z_2 viewModelScope = ViewModelKt.getViewModelScope(this);
        w8.d_2 defaultDispatcher = j0.a;
        u.a.p(viewModelScope, q_2.a_4, null, new LauncherVM$saveAllPageApps$1(arrLauncher, arrDock, this, null), 2);
    }

    public final void savePageWidget(List listWidget) {
        a6.b.j(listWidget, "items");
        u.a.p(ViewModelKt.getViewModelScope(this), null, null, new LauncherVM$savePageWidget$1(this, listWidget, null), 3);
    }

    public final void updateApp(ItemApplication itemApp) {
        u.a.p(ViewModelKt.getViewModelScope(this), null, null, new LauncherVM$updateApp$1(this, itemApp, null), 3);
    }

    public final void updateAppLabel(String pkg, String labelNew) {
        u.a.p(ViewModelKt.getViewModelScope(this), null, null, new LauncherVM$updateAppLabel$1(this, pkg, labelNew, null), 3);
    }

    public final void updateIconApp(String pkg, String labelNew, String pathNew) {
        a6.b.j(pathNew, "pathNew");
        u.a.p(ViewModelKt.getViewModelScope(this), null, null, new LauncherVM$updateIconApp$1(this, pkg, pathNew, null), 3);
    }

    public final void updateLibraryApp(int libraryType, String pkg) {
        u.a.p(ViewModelKt.getViewModelScope(this), null, null, new LauncherVM$updateLibraryApp$1(this, pkg, libraryType, null), 3);
    }
}
