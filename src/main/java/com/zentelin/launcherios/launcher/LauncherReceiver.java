/*
 * Turns broadcasts into updates of a launcher activity's home screen. One receiver class serves
 * several registrations, and the type given to the constructor picks the branch in onReceive. Type
 * 0 handles screen on and off, setting changes and wallpaper. Type 1 handles notification badges
 * and the lock animation, type 2 refreshes everything, and any other value handles package
 * installs, updates and removals. Every branch reads and changes state owned by LauncherActivity
 * and its HomeScreenView: the master app list arrAllApp, the dock grid viewAppsBot, the swipe
 * pages in arrPage, and the view models. The screen branches and the refresh branch share the
 * activity's created flag, which decides whether a refresh runs.
 */
package com.zentelin.launcherios.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemFolder;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.PageTask;
import com.zentelin.launcherios.view.StatusView;

import app.drag.HomeGridLayout;
import app.dragview.InstallingAppIconView;
import app.dragview.ItemIconView;
import app.dragview.LauncherItemView;
import app.dragview.AppIconView;
import app.folder.FolderOverlay;
import app.folder.FolderPagesView;
import app.launcher.drawer.SuggestGroupView;
import app.launcher.grid.AppLibraryPage;
import app.launcher.grid.GridLayout;
import app.launcher.grid.SwipePage;

import kotlin.jvm.internal.Intrinsics;
import apps.AppUtils;
import model.NotificationBadge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Holds no state beyond its two final fields, so one instance can take any number of broadcasts.
 * Each call reads the activity's views afresh instead of keeping references to them, so views
 * rebuilt by the activity are picked up on the next broadcast.
 */
public final class LauncherReceiver extends BroadcastReceiver {
    /**
     * The type value that selects the screen, setting-change and wallpaper branch of onReceive.
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * Branch selector fixed at construction. The values 0, 1 and 2 pick their own branches, and
     * every other number falls to the package-change branch in the default case.
     */
    public final int type;
    /**
     * Activity whose launcherView, viewModel and created flag the branches read and write. The
     * receiver keeps this reference for as long as the receiver itself is held.
     */
    public final LauncherActivity activity;

    /**
     * Only stores the activity and the type and touches no views. It can therefore be built before
     * launcherView exists, and the branches check that view for null when a broadcast arrives.
     */
    public LauncherReceiver(LauncherActivity launcherActivity, int i) {
        this.type = i;
        this.activity = launcherActivity;
    }

    /**
     * Switches once on type, then inside most branches on the intent action or an int extra. Each
     * branch returns as soon as its work is done. A missing home view or a destroyed activity
     * makes several branches return with nothing changed.
     */
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int i = this.type;
        LauncherActivity launcherActivity = this.activity;
        switch (i) {
            case 0:
                // Kotlin runtime checks that throw if a null context or intent is passed, before
                // any field is read.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // An intent without an action ends this branch with no work; so does a home view
                // that is not built yet.
                String action = intent.getAction();
                if (action != null) {
                    HomeScreenView homeView = launcherActivity.launcherView;
                    if (homeView != null) {
                        // The hash only narrows the choice, and each case checks the action again
                        // with equals. A string whose hash matches a case but whose text differs
                        // breaks out to the wallpaper reload after the switch. So does any hash
                        // that matches no case.
                        switch (action.hashCode()) {
                            case -2128145023:
                                if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                                    // Clearing created makes the type-2 receiver skip refreshAll
                                    // until the screen-on branch sets the flag again.
                                    launcherActivity.created = false;
                                    // The home view is reset only while the activity is alive and
                                    // the static resumed flag is false. Otherwise screen-off just
                                    // clears created.
                                    if (!launcherActivity.isDestroyed() && !LauncherActivity.resumed) {
                                        HomeScreenView launcherView = launcherActivity.launcherView;
                                        Intrinsics.checkNotNull(launcherView);
                                        View view = launcherView.viewAppsBot;
                                        // viewAppsBot is a late-initialised property: the Kotlin
                                        // helper throws if it was never set, so the throw null
                                        // that follows is never reached. The same pattern guards
                                        // arrPage, widgetPageView, viewShowFolder and viewModel
                                        // further down.
                                        if (view == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewAppsBot");
                                            throw null;
                                        }
                                        // Lowers the dock by half of the second value in the saved
                                        // sizes. For example, a saved value of 300 gives a
                                        // translation of 150 px.
                                        view.setTranslationY((LauncherUtils.getSavedSizes(view.getContext())[1] / 2.0f));
                                        // Both flags are written whenever this reset runs, even
                                        // when the page reset below is skipped.
                                        launcherView.currentMode = 3;
                                        launcherView.allowStatus = false;
                                        ArrayList pages = launcherView.arrPage;
                                        if (pages == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("arrPage");
                                            throw null;
                                        }
                                        // With exactly two pages, the reset stops after the dock
                                        // shift and the two flags. Any other page count continues
                                        // with onBack and the page handling below.
                                        if (pages.size() != 2) {
                                            // onBack runs first. Then a widget page set to GONE is
                                            // made visible at full alpha; a widget page that is
                                            // already visible keeps its current alpha.
                                            launcherView.onBack();
                                            View view2 = launcherView.widgetPageView;
                                            if (view2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("widgetPageView");
                                                throw null;
                                            }
                                            if (view2.getVisibility() == View.GONE) {
                                                view2.setVisibility(View.VISIBLE);
                                                view2.setAlpha(1.0f);
                                            }
                                            // Showing index 0 swipes left. Showing the last index
                                            // first hides an open library list, then swipes right.
                                            // A page in between stays where it is. For example,
                                            // with four pages and index 3 shown, the library is
                                            // checked and onSwipeRight runs.
                                            int i2 = launcherView.getPageShow();
                                            if (i2 == 0) {
                                                launcherView.onSwipeLeft();
                                            } else if (i2 == pages.size() - 1) {
                                                AppLibraryPage appLibraryPage = launcherView.viewAppLibrary;
                                                if (appLibraryPage.isLibraryVisible()) {
                                                    appLibraryPage.appLibrary.setVisibility(View.GONE);
                                                }
                                                launcherView.onSwipeRight();
                                            }
                                            // getPageShow is read again because the swipes above
                                            // may have changed it. The page now on screen is left
                                            // at double scale and zero alpha, and raised by a
                                            // fifth of the screen width: -216 px on a 1080 px wide
                                            // display.
                                            SwipePage swipePage = (SwipePage) pages.get(launcherView.getPageShow());
                                            swipePage.setScaleX(2.0f);
                                            swipePage.setScaleY(2.0f);
                                            swipePage.setAlpha(0.0f);
                                            swipePage.setTranslationY((-swipePage.getResources().getDisplayMetrics().widthPixels) / 5.0f);
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                break;
                            case -1454123155:
                                if (action.equals(Intent.ACTION_SCREEN_ON)) {
                                    // Setting created lets the type-2 receiver call refreshAll
                                    // again.
                                    launcherActivity.created = true;
                                    // refreshAll is posted 500 ms later on a Handler bound to the
                                    // thread running onReceive, not called at once. The
                                    // isDestroyed check happens only here, not when the posted
                                    // call fires.
                                    if (!launcherActivity.isDestroyed()) {
                                        new Handler().postDelayed(launcherActivity::refreshAll, 500L);
                                        return;
                                    }
                                    return;
                                }
                                break;
                            case -31591164:
                                // Setting-change broadcast. data_id_notification names the kind of
                                // change, and data_show_app carries its value. That value is read
                                // as a float in case 4, a boolean for kind 0, a string for kinds 1
                                // and 2, and an int for kind 3.
                                if (action.equals("com.zentelin.launcherios.setting_change")) {
                                    int intExtra = intent.getIntExtra("data_id_notification", 0);
                                    // The value 105 reloads the wallpaper and 8 redraws the dock
                                    // background, in the else branches at the bottom. Every other
                                    // value goes through the switch below, and values with no case
                                    // of their own go to the per-app default.
                                    if (intExtra != 105) {
                                        if (intExtra != 8) {
                                            switch (intExtra) {
                                                case 4:
                                                    // -1 is the missing-value sentinel. A value under 10
                                                    // is read as a percentage of screen width for label
                                                    // text. A value of 10 or more is passed as an icon
                                                    // size, and only to ItemIconView items.
                                                    float floatExtra = intent.getFloatExtra("data_show_app", -1.0f);
                                                    if (floatExtra == -1.0f) {
                                                        return;
                                                    }
                                                    HomeGridLayout homeGridLayout = homeView.viewAppsBot;
                                                    if (homeGridLayout == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("viewAppsBot");
                                                        throw null;
                                                    }
                                                    // Dock items first. For example, a value of 3.5 on a
                                                    // screen 1080 px wide gives 3.5 * 1080 / 100 = 37.8,
                                                    // set in unit 0, which is pixels. A value of 60
                                                    // leaves labels alone and calls setIconSize(60) on
                                                    // icon views.
                                                    Iterator it = homeGridLayout.items.iterator();
                                                    while (it.hasNext()) {
                                                        LauncherItemView launcherItemView = (LauncherItemView) it.next();
                                                        if (floatExtra < 10.0f) {
                                                            float f = launcherItemView.getResources().getDisplayMetrics().widthPixels;
                                                            float f2 = floatExtra * f;
                                                            float f3 = f2 / 100.0f;
                                                            launcherItemView.label.setTextSize(0, f3);
                                                        } else if (launcherItemView instanceof ItemIconView) {
                                                            ((ItemIconView) launcherItemView).setIconSize(floatExtra);
                                                        }
                                                    }
                                                    // The same rule is applied to the items of every
                                                    // grid page, and pages of other kinds are skipped.
                                                    // The outer while(true) runs only once, because the
                                                    // inner loop always ends at the return.
                                                    ArrayList arrayList = homeView.arrPage;
                                                    if (arrayList != null) {
                                                        Iterator it2 = arrayList.iterator();
                                                        while (true) {
                                                            while (it2.hasNext()) {
                                                                SwipePage swipePage = (SwipePage) it2.next();
                                                                if (!(swipePage instanceof GridLayout)) {
                                                                    continue;
                                                                }
                                                                GridLayout gridLayout = (GridLayout) swipePage;
                                                                Iterator it3 = gridLayout.arrLauncher.iterator();

                                                                while (it3.hasNext()) {
                                                                    LauncherItemView launcherItemView2 = (LauncherItemView) it3.next();
                                                                    if (floatExtra < 10.0f) {
                                                                        float f4 = launcherItemView2.getResources().getDisplayMetrics().widthPixels;
                                                                        float f5 = floatExtra * f4;
                                                                        float f6 = f5 / 100.0f;
                                                                        launcherItemView2.label.setTextSize(0, f6);
                                                                    } else if (launcherItemView2 instanceof ItemIconView) {
                                                                        ((ItemIconView) launcherItemView2).setIconSize(floatExtra);
                                                                    }
                                                                }
                                                            }
                                                            return;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("arrPage");
                                                        throw null;
                                                    }
                                                case 5:
                                                    // Leaves the whole theme refresh to the home view
                                                    // and returns.
                                                    homeView.updateTheme();
                                                    return;
                                                case 6:
                                                    // Recolours item labels on grid pages and group
                                                    // titles on the app library page. Pages of other
                                                    // kinds keep their colours.
                                                    ArrayList arrayList2 = homeView.arrPage;
                                                    if (arrayList2 != null) {
                                                        Iterator it4 = arrayList2.iterator();
                                                        Intrinsics.checkNotNullExpressionValue(it4, "iterator(...)");
                                                        while (it4.hasNext()) {
                                                            SwipePage swipePage2 = (SwipePage) it4.next();
                                                            if (swipePage2 instanceof GridLayout) {
                                                                GridLayout gridLayout2 = (GridLayout) swipePage2;
                                                                // The label colour is fetched once per page from
                                                                // that page's context, then applied to each of its
                                                                // items.
                                                                int labelColor = LauncherUtils.getLabelColor(gridLayout2.getContext());
                                                                Iterator it5 = gridLayout2.arrLauncher.iterator();
                                                                while (it5.hasNext()) {
                                                                    ((LauncherItemView) it5.next()).label.setTextColor(labelColor);
                                                                }
                                                            } else if (swipePage2 instanceof AppLibraryPage) {
                                                                AppLibraryPage appLibraryPage2 = (AppLibraryPage) swipePage2;
                                                                int labelColor2 = LauncherUtils.getLabelColor(appLibraryPage2.getContext());
                                                                Iterator it6 = appLibraryPage2.libraryViews.iterator();
                                                                while (it6.hasNext()) {
                                                                    ((SuggestGroupView) it6.next()).title.setTextColor(labelColor2);
                                                                }
                                                            }
                                                        }
                                                        return;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("arrPage");
                                                    throw null;
                                                case 7:
                                                    // Lays out the dock again from the activity's
                                                    // current view. A null view returns quietly.
                                                    HomeScreenView homeScreenView = launcherActivity.launcherView;
                                                    if (homeScreenView != null) {
                                                        homeScreenView.layoutDock();
                                                        return;
                                                    }
                                                    return;
                                                default: {
                                                    // 0: app shown or hidden, 1: label changed, 2: icon changed, 3: category changed
                                                    String stringExtra = intent.getStringExtra("data_pkg");
                                                    String stringExtra1 = intent.getStringExtra("data_class_name");
                                                    // Both the package and the class name extras must be
                                                    // present. If either is missing, the broadcast is
                                                    // dropped for all four kinds.
                                                    if (stringExtra == null || stringExtra1 == null) {
                                                        return;
                                                    }
                                                    // Kind 0: when data_show_app is true, the app is
                                                    // loaded through AppUtils with the application
                                                    // context and inserted. When it is false or absent,
                                                    // the app is hidden from every view below.
                                                    if (intExtra == 0) {
                                                        if (intent.getBooleanExtra("data_show_app", false)) {
                                                            HomeScreenView homeScreenView7 = launcherActivity.launcherView;
                                                            Intrinsics.checkNotNull(homeScreenView7);
                                                            ItemApplication shownApp = AppUtils.loadApplication(homeScreenView7.getContext()
                                                                    .getApplicationContext(), stringExtra, stringExtra1);
                                                            // When loadApplication returns null, nothing is
                                                            // inserted and the broadcast ends.
                                                            if (shownApp != null) {
                                                                homeScreenView7.insertApp(shownApp);
                                                            }
                                                            return;
                                                        }
                                                        // Hide path. The first master-list entry that
                                                        // matches both package and class is removed, and an
                                                        // entry with a null class name is compared as an
                                                        // empty string. Breaking straight after remove keeps
                                                        // the iterator from advancing over a list that has
                                                        // just changed.
                                                        HomeScreenView homeScreenView8 = launcherActivity.launcherView;
                                                        Intrinsics.checkNotNull(homeScreenView8);
                                                        ArrayList appList = homeScreenView8.arrAllApp;
                                                        Iterator appIterator = appList.iterator();
                                                        while (appIterator.hasNext()) {
                                                            ItemApplication hiddenApp = (ItemApplication) appIterator.next();
                                                            if (!Intrinsics.areEqual(hiddenApp.getPkg(), stringExtra)) {
                                                                continue;
                                                            }
                                                            String className = hiddenApp.getClassName();
                                                            if (className == null) {
                                                                className = "";
                                                            }
                                                            if (Intrinsics.areEqual(className, stringExtra1)) {
                                                                appList.remove(hiddenApp);
                                                                break;
                                                            }
                                                        }
                                                        HomeGridLayout homeGridLayout4 = homeScreenView8.viewAppsBot;
                                                        if (homeGridLayout4 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("viewAppsBot");
                                                            throw null;
                                                        }
                                                        // The dock removes the component by package and
                                                        // class. Then every page, whatever its kind, gets
                                                        // onFilterChanged before the search for empty pages.
                                                        homeGridLayout4.removeApp2(stringExtra, stringExtra1);
                                                        ArrayList pages4 = homeScreenView8.arrPage;
                                                        if (pages4 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("arrPage");
                                                            throw null;
                                                        }
                                                        for (Object page : pages4) {
                                                            ((SwipePage) page).onFilterChanged(stringExtra, stringExtra1);
                                                        }
                                                        // At most one empty grid page is removed per
                                                        // broadcast. The loop breaks right after removePage,
                                                        // which alters the list being iterated.
                                                        Iterator pageIterator = pages4.iterator();
                                                        while (pageIterator.hasNext()) {
                                                            SwipePage swipePage6 = (SwipePage) pageIterator.next();
                                                            if (!(swipePage6 instanceof GridLayout)) {
                                                                continue;
                                                            }
                                                            GridLayout gridLayout4 = (GridLayout) swipePage6;
                                                            if (gridLayout4.isEmpty()) {
                                                                homeScreenView8.removePage(gridLayout4);
                                                                break;
                                                            }
                                                        }
                                                        // The view model records the hidden package only
                                                        // after all views have been updated.
                                                        homeScreenView8.getViewModel().changeAppHide(stringExtra);
                                                        return;
                                                    }
                                                    // Kind 1: data_show_app holds the new label. A null
                                                    // or empty label changes nothing at all, not even
                                                    // the view model.
                                                    if (intExtra == 1) {
                                                        String stringExtra2 = intent.getStringExtra("data_show_app");
                                                        if (stringExtra2 != null && stringExtra2.length() != 0) {
                                                            HomeScreenView homeScreenView9 = launcherActivity.launcherView;
                                                            Intrinsics.checkNotNull(homeScreenView9);
                                                            // The new label goes first to the matching entry in
                                                            // the master list, then to the dock, grid pages and
                                                            // library groups, each of which holds its own
                                                            // ItemApplication. The view model is updated last.
                                                            Iterator labelIterator = homeScreenView9.arrAllApp.iterator();
                                                            while (labelIterator.hasNext()) {
                                                                ItemApplication labelApp = (ItemApplication) labelIterator.next();
                                                                if (Intrinsics.areEqual(labelApp.getPkg(), stringExtra)
                                                                        && Intrinsics.areEqual(labelApp.getClassName(), stringExtra1)) {
                                                                    labelApp.setLabelChange(stringExtra2);
                                                                    break;
                                                                }
                                                            }
                                                            HomeGridLayout homeGridLayout5 = homeScreenView9.viewAppsBot;
                                                            if (homeGridLayout5 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("viewAppsBot");
                                                                throw null;
                                                            }
                                                            // Dock scan. Each folder met before the match gets
                                                            // changeLabel for its contents. The scan stops at
                                                            // the first app that matches directly, so folders
                                                            // after it are not visited.
                                                            for (LauncherItemView item : (ArrayList<LauncherItemView>) homeGridLayout5.items) {
                                                                if (!(item.getApps() instanceof ItemApplication)) {
                                                                    if (item.getApps() instanceof ItemFolder) {
                                                                        ((ItemFolder) item.getApps())
                                                                                .changeLabel(stringExtra, stringExtra1, stringExtra2);
                                                                    }
                                                                    continue;
                                                                }
                                                                ItemApplication apps = (ItemApplication) item.getApps();
                                                                if (apps.getPkg().equals(stringExtra)
                                                                        && apps.getClassName().equals(stringExtra1)) {
                                                                    apps.setLabelChange(stringExtra2);
                                                                    break;
                                                                }
                                                            }
                                                            ArrayList pages5 = homeScreenView9.arrPage;
                                                            if (pages5 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("arrPage");
                                                                throw null;
                                                            }
                                                            Iterator labelPageIterator = pages5.iterator();
                                                            while (labelPageIterator.hasNext()) {
                                                                SwipePage swipePage7 = (SwipePage) labelPageIterator.next();
                                                                if (swipePage7 instanceof GridLayout) {
                                                                    // On grid pages, the matching item also redraws its
                                                                    // label with updateLabel. The break leaves only this
                                                                    // page's loop, so later pages are still checked.
                                                                    for (LauncherItemView item : ((GridLayout) swipePage7).arrLauncher) {
                                                                        if (item.getApps() instanceof ItemApplication) {
                                                                            ItemApplication apps = (ItemApplication) item.getApps();
                                                                            if (apps.getPkg().equals(stringExtra)
                                                                                    && apps.getClassName().equals(stringExtra1)) {
                                                                                apps.setLabelChange(stringExtra2);
                                                                                item.updateLabel();
                                                                                break;
                                                                            }
                                                                            continue;
                                                                        }
                                                                        if (item.getApps() instanceof ItemFolder) {
                                                                            ((ItemFolder) item.getApps())
                                                                                    .changeLabel(stringExtra, stringExtra1, stringExtra2);
                                                                        }
                                                                    }
                                                                    continue;
                                                                }
                                                                if (swipePage7 instanceof AppLibraryPage) {
                                                                    // In the app library, the break ends the scan of a
                                                                    // single group. Other groups that hold the same app
                                                                    // are still updated.
                                                                    Iterator groupIterator = ((AppLibraryPage) swipePage7).libraryViews.iterator();
                                                                    while (groupIterator.hasNext()) {
                                                                        for (ItemApplication groupApp : ((SuggestGroupView) groupIterator.next()).apps) {
                                                                            if (groupApp.getPkg().equals(stringExtra)
                                                                                    && groupApp.getClassName().equals(stringExtra1)) {
                                                                                groupApp.setLabelChange(stringExtra2);
                                                                                break;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // The label is persisted through the view model by
                                                            // package only, with no class name.
                                                            homeScreenView9.getViewModel().updateAppLabel(stringExtra, stringExtra2);
                                                        }
                                                        return;
                                                    }
                                                    if (intExtra == 2) {
                                                        HomeScreenView homeScreenView10 = launcherActivity.launcherView;
                                                        if (homeScreenView10 != null) {
                                                            // data_icon_change selects the icon view: 1 gives
                                                            // InstallingAppIconView, 2 gives AppIconView, and any
                                                            // other value gives ItemIconView. Here data_show_app
                                                            // is the icon path and may be null.
                                                            int intExtra1 = intent.getIntExtra("data_icon_change", 0);
                                                            String stringExtra2 = intent.getStringExtra("data_show_app");
                                                            // Master list first: the matching app stores the new
                                                            // icon path and icon kind. A null path is stored as
                                                            // it is.
                                                            Iterator iconIterator = homeScreenView10.arrAllApp.iterator();
                                                            while (iconIterator.hasNext()) {
                                                                ItemApplication iconApp = (ItemApplication) iconIterator.next();
                                                                if (Intrinsics.areEqual(iconApp.getPkg(), stringExtra)
                                                                        && Intrinsics.areEqual(iconApp.getClassName(), stringExtra1)) {
                                                                    iconApp.setPathIcon(stringExtra2);
                                                                    iconApp.setAppIconChange(intExtra1);
                                                                    break;
                                                                }
                                                            }
                                                            HomeGridLayout homeGridLayout6 = homeScreenView10.viewAppsBot;
                                                            if (homeGridLayout6 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("viewAppsBot");
                                                                throw null;
                                                            }
                                                            // A matching dock icon is replaced, not updated in
                                                            // place. Its index is read before removal, so the
                                                            // new view takes the same slot. The new view is
                                                            // built from the icon kind, gets the dock's auxView
                                                            // as touch result, and is put back with addItem.
                                                            ArrayList dockItems = homeGridLayout6.items;
                                                            // A folder item is rebound with setApps only when
                                                            // changePathIcon returns true for the component;
                                                            // other folders are left as they are.
                                                            for (LauncherItemView item : (ArrayList<LauncherItemView>) dockItems) {
                                                                if (item.getApps() instanceof ItemApplication) {
                                                                    ItemApplication apps = (ItemApplication) item.getApps();
                                                                    if (apps.getPkg().equals(stringExtra)
                                                                            && apps.getClassName().equals(stringExtra1)) {
                                                                        apps.setPathIcon(stringExtra2);
                                                                        apps.setAppIconChange(intExtra1);
                                                                        int indexOf = dockItems.indexOf(item);
                                                                        dockItems.remove(item);
                                                                        homeGridLayout6.removeView(item);
                                                                        ItemIconView iconView;
                                                                        if (apps.getAppIconChange() == 1) {
                                                                            iconView = new InstallingAppIconView(homeGridLayout6.getContext());
                                                                        } else if (apps.getAppIconChange() == 2) {
                                                                            iconView = new AppIconView(homeGridLayout6.getContext());
                                                                        } else {
                                                                            iconView = new ItemIconView(homeGridLayout6.getContext());
                                                                        }
                                                                        iconView.setItemTouchResult(homeGridLayout6.auxView);
                                                                        iconView.setApps(apps);
                                                                        homeGridLayout6.addItem(iconView, indexOf, false);
                                                                        break;
                                                                    }
                                                                } else if (item.getApps() instanceof ItemFolder
                                                                        && ((ItemFolder) item.getApps())
                                                                        .changePathIcon(intExtra1, stringExtra, stringExtra1, stringExtra2)) {
                                                                    ((ItemIconView) item).setApps(item.getApps());
                                                                }
                                                            }
                                                            ArrayList pages6 = homeScreenView10.arrPage;
                                                            if (pages6 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("arrPage");
                                                                throw null;
                                                            }
                                                            // Grid pages repeat the replacement but place the
                                                            // new view themselves. It is inserted into
                                                            // arrLauncher at the old index and moved to the old
                                                            // item's translation. It is then added at 23% by
                                                            // 24.4% of screen width; on a 1080 px screen, (int)
                                                            // 248.4 and (int) 263.52 give 248 by 263 px.
                                                            for (SwipePage swipePage8 : (ArrayList<SwipePage>) pages6) {
                                                                if (swipePage8 instanceof GridLayout) {
                                                                    GridLayout gridLayout5 = (GridLayout) swipePage8;
                                                                    ArrayList gridItems = gridLayout5.arrLauncher;
                                                                    for (LauncherItemView item : (ArrayList<LauncherItemView>) gridItems) {
                                                                        if (item.getApps() instanceof ItemApplication) {
                                                                            ItemApplication apps = (ItemApplication) item.getApps();
                                                                            if (apps.getPkg().equals(stringExtra)
                                                                                    && apps.getClassName().equals(stringExtra1)) {
                                                                                apps.setPathIcon(stringExtra2);
                                                                                apps.setAppIconChange(intExtra1);
                                                                                int indexOf = gridItems.indexOf(item);
                                                                                gridItems.remove(item);
                                                                                gridLayout5.removeView(item);
                                                                                ItemIconView iconView;
                                                                                if (apps.getAppIconChange() == 1) {
                                                                                    iconView = new InstallingAppIconView(gridLayout5.getContext());
                                                                                } else if (apps.getAppIconChange() == 2) {
                                                                                    iconView = new AppIconView(gridLayout5.getContext());
                                                                                } else {
                                                                                    iconView = new ItemIconView(gridLayout5.getContext());
                                                                                }
                                                                                // Grid icons get the page's widgetListener as touch
                                                                                // result, where dock icons get auxView.
                                                                                iconView.setItemTouchResult(gridLayout5.widgetListener);
                                                                                iconView.setApps(apps);
                                                                                gridItems.add(indexOf, iconView);
                                                                                iconView.moveTo(item.getTranX(), item.getTranY(), false);
                                                                                gridLayout5.addView(iconView,
                                                                                        (int) (gridLayout5.getResources()
                                                                                                .getDisplayMetrics().widthPixels * 23.0f / 100.0f),
                                                                                        (int) (gridLayout5.getResources()
                                                                                                .getDisplayMetrics().widthPixels * 24.4f / 100.0f));
                                                                                break;
                                                                            }
                                                                        } else if (item.getApps() instanceof ItemFolder
                                                                                && ((ItemFolder) item.getApps())
                                                                                .changePathIcon(intExtra1, stringExtra, stringExtra1, stringExtra2)) {
                                                                            ((ItemIconView) item).setApps(item.getApps());
                                                                        }
                                                                    }
                                                                } else if (swipePage8 instanceof AppLibraryPage) {
                                                                    // In library groups, only the stored app is changed.
                                                                    // The group is laid out again only when the app's
                                                                    // index is below 7: with its folder if folderView
                                                                    // exists, otherwise as plain apps.
                                                                    for (SuggestGroupView groupView : (ArrayList<SuggestGroupView>) ((AppLibraryPage) swipePage8).libraryViews) {
                                                                        ArrayList groupApps = groupView.apps;
                                                                        for (ItemApplication groupApp : (ArrayList<ItemApplication>) groupApps) {
                                                                            if (groupApp.getPkg().equals(stringExtra)
                                                                                    && groupApp.getClassName().equals(stringExtra1)) {
                                                                                groupApp.setPathIcon(stringExtra2);
                                                                                groupApp.setAppIconChange(intExtra1);
                                                                                // only the first seven apps of a group are drawn
                                                                                if (groupApps.indexOf(groupApp) >= 7) {
                                                                                    break;
                                                                                }
                                                                                // A group showing its folder (a category) is laid
                                                                                // out with it again; otherwise as plain apps.
                                                                                if (groupView.folderView != null) {
                                                                                    groupView.layoutWithFolder();
                                                                                    break;
                                                                                }
                                                                                groupView.layoutApps();
                                                                                break;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // The home view's model is told only when a path was
                                                            // sent.
                                                            if (stringExtra2 != null) {
                                                                homeScreenView10.getViewModel().updateIconApp(stringExtra, stringExtra1, stringExtra2);
                                                            }
                                                        }
                                                        // This runs even when launcherView was null. Without
                                                        // a path, the icon kind becomes the value: kind 2
                                                        // sent with no data_show_app gives the string "2".
                                                        String iconValue = intent.getStringExtra("data_show_app");
                                                        if (iconValue == null || iconValue.length() == 0) {
                                                            iconValue = "" + intent.getIntExtra("data_icon_change", 0);
                                                        }
                                                        // viewModel is late-initialised on the activity; if
                                                        // it was never set, this throws instead of skipping
                                                        // the update.
                                                        LauncherViewModel viewModel = launcherActivity.viewModel;
                                                        if (viewModel == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                            throw null;
                                                        }
                                                        viewModel.updateIconApp(stringExtra, stringExtra1, iconValue);
                                                        return;
                                                    }
                                                    // Kind 3: data_show_app is read as an int category
                                                    // id, and -3 marks it as missing.
                                                    if (intExtra == 3) {
                                                        int category = intent.getIntExtra("data_show_app", -3);
                                                        if (category == -3) {
                                                            return;
                                                        }
                                                        HomeScreenView homeScreenView11 = launcherActivity.launcherView;
                                                        if (homeScreenView11 != null) {
                                                            ItemApplication changedApp = null;
                                                            // Only the first matching app gets the new category.
                                                            // If no app matches, no group or model changes.
                                                            Iterator categoryIterator = homeScreenView11.arrAllApp.iterator();
                                                            while (categoryIterator.hasNext()) {
                                                                ItemApplication candidate = (ItemApplication) categoryIterator.next();
                                                                if (Intrinsics.areEqual(candidate.getPkg(), stringExtra)
                                                                        && Intrinsics.areEqual(candidate.getClassName(), stringExtra1)) {
                                                                    candidate.setCategory(category);
                                                                    changedApp = candidate;
                                                                    break;
                                                                }
                                                            }
                                                            if (changedApp != null) {
                                                                // A group whose category id differs from the new one
                                                                // removes the app. A group whose id matches appends
                                                                // it and, while it holds fewer than 7 apps and shows
                                                                // a folder, is laid out with the folder again.
                                                                // Groups without a category are skipped.
                                                                for (SuggestGroupView groupView : (ArrayList<SuggestGroupView>) homeScreenView11.viewAppLibrary.libraryViews) {
                                                                    if (groupView.getItemCategory() != null) {
                                                                        if (groupView.getItemCategory().getId() != changedApp.getCategory()) {
                                                                            groupView.removeApp(changedApp.getPkg(), changedApp.getClassName());
                                                                            continue;
                                                                        }
                                                                        ArrayList groupApps = groupView.apps;
                                                                        groupApps.add(changedApp);
                                                                        if (groupApps.size() < 7 && groupView.folderView != null) {
                                                                            groupView.layoutWithFolder();
                                                                        }
                                                                    }
                                                                }
                                                                // Persists the new category for the package through
                                                                // the view model.
                                                                homeScreenView11.getViewModel().updateLibraryApp(category, stringExtra);
                                                            }
                                                        }
                                                    }
                                                    return;
                                                }
                                            }
                                        } else {
                                            // Kind 8 redraws the dock background preview from the
                                            // current wallpaper bitmap. When no navigation bar is
                                            // shown, it also lays out the dock again.
                                            HomeScreenView homeScreenView2 = launcherActivity.launcherView;
                                            if (homeScreenView2 != null) {
                                                homeScreenView2.dockBackground.drawPreview(homeScreenView2.wallpaperBitmap);
                                                if (!LauncherUtils.isNavigationBarShown(homeScreenView2.getContext())) {
                                                    homeScreenView2.layoutDock();
                                                    return;
                                                }
                                                return;
                                            }
                                            return;
                                        }
                                    } else {
                                        // Kind 105 reloads the wallpaper.
                                        homeView.loadWallpaper();
                                        return;
                                    }
                                }
                                break;
                        }
                        // Reached when the action hash matched no case, or matched a case whose
                        // equals test failed. Such actions reload the wallpaper.
                        homeView.loadWallpaper();
                        return;
                    }
                    return;
                }
                return;
            // Type 1: notification badges and the lock animation. Unlike type 0, a null action
            // throws in checkNotNull here instead of being ignored.
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                String action2 = intent.getAction();
                Intrinsics.checkNotNull(action2);
                if (Intrinsics.areEqual(action2, "com.zentelin.launcherios.change_notification")) {
                    // action_data chooses the work: 1 applies all stored counts again, 2 clears
                    // every badge, and 3 sets one package's count. The missing value -1 and any
                    // other value do nothing.
                    int intExtra2 = intent.getIntExtra("action_data", -1);
                    if (intExtra2 != -1) {
                        if (intExtra2 == 1) {
                            // Counts come from LauncherUtils, not from the intent, and a null or
                            // empty list leaves the badges alone. Each entry updates the home view
                            // by package; for example, a count of 4 for one package passes 4 to
                            // updateBadge.
                            ArrayList<NotificationBadge> arrayListExtra = LauncherUtils.getNotificationCountList(launcherActivity);
                            if (arrayListExtra != null && !arrayListExtra.isEmpty()) {
                                Iterator<NotificationBadge> it7 = arrayListExtra.iterator();
                                Intrinsics.checkNotNullExpressionValue(it7, "iterator(...)");
                                while (it7.hasNext()) {
                                    NotificationBadge next = it7.next();
                                    // launcherView is read and checked again for each entry, so a
                                    // view that is null throws here.
                                    HomeScreenView homeScreenView3 = launcherActivity.launcherView;
                                    Intrinsics.checkNotNull(homeScreenView3);
                                    String pkg = next.pkg;
                                    homeScreenView3.updateBadge(next.count, pkg);
                                }
                                return;
                            }
                            return;
                        } else if (intExtra2 == 2) {
                            // Clears badges on every icon view of the grid pages and then of the
                            // dock. Other item views are skipped.
                            HomeScreenView homeScreenView4 = launcherActivity.launcherView;
                            Intrinsics.checkNotNull(homeScreenView4);
                            ArrayList pages2 = homeScreenView4.arrPage;
                            if (pages2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("arrPage");
                                throw null;
                            }
                            Iterator it8 = pages2.iterator();
                            Intrinsics.checkNotNullExpressionValue(it8, "iterator(...)");
                            while (it8.hasNext()) {
                                SwipePage swipePage3 = (SwipePage) it8.next();
                                if (swipePage3 instanceof GridLayout) {
                                    Iterator it9 = ((GridLayout) swipePage3).arrLauncher.iterator();
                                    while (true) {
                                        if (!it9.hasNext()) {
                                            break;
                                        }
                                        LauncherItemView next2 = (LauncherItemView) it9.next();
                                        if (next2 instanceof ItemIconView) {
                                            ((ItemIconView) next2).clearNotifications();
                                        }
                                    }
                                }
                            }
                            HomeGridLayout homeGridLayout2 = homeScreenView4.viewAppsBot;
                            if (homeGridLayout2 != null) {
                                Iterator it10 = homeGridLayout2.items.iterator();
                                while (it10.hasNext()) {
                                    LauncherItemView next3 = (LauncherItemView) it10.next();
                                    if (next3 instanceof ItemIconView) {
                                        ((ItemIconView) next3).clearNotifications();
                                    }
                                }
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("viewAppsBot");
                            throw null;
                        } else if (intExtra2 != 3) {
                            return;
                        } else {
                            // The count arrives in data_id_notification, defaults to 0 when
                            // missing, and is passed on unchanged. A missing package drops the
                            // broadcast.
                            String stringExtra = intent.getStringExtra("data_pkg");
                            int intExtra3 = intent.getIntExtra("data_id_notification", 0);
                            if (stringExtra != null) {
                                HomeScreenView homeScreenView5 = launcherActivity.launcherView;
                                Intrinsics.checkNotNull(homeScreenView5);
                                homeScreenView5.updateBadge(intExtra3, stringExtra);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                } else if (Intrinsics.areEqual(action2, "com.zentelin.launcherios.anim_lock") && !launcherActivity.isDestroyed()) {
                    HomeScreenView homeScreenView6 = launcherActivity.launcherView;
                    if (homeScreenView6 != null) {
                        homeScreenView6.showAppsBot();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            // Type 2 ignores the intent's contents. It refreshes everything only while created is
            // true; the type-0 branch sets that flag on screen-on and clears it on screen-off.
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                if (launcherActivity.created) {
                    launcherActivity.refreshAll();
                    return;
                }
                return;
            // Any other type handles package broadcasts. It needs a non-null action, a built home
            // view and an activity that is not destroyed.
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                String action3 = intent.getAction();
                if (action3 != null) {
                    HomeScreenView homeView2 = launcherActivity.launcherView;
                    boolean isDestroyed = launcherActivity.isDestroyed();
                    if (homeView2 != null && !isDestroyed) {
                        // The package name comes from the scheme-specific part of the data URI:
                        // package:com.example.app gives com.example.app. A missing URI throws from
                        // requireNonNull, and a null part becomes an empty string.
                        Uri data = intent.getData();
                        Objects.requireNonNull(data);
                        String string = data.getSchemeSpecificPart();
                        if (string == null) {
                            string = "";
                        }
                        // REPLACING is true when the removal or addition belongs to an app update.
                        // A removal during a replace is skipped, and an addition becomes
                        // updateApp.
                        boolean booleanExtra = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                        // PACKAGE_REMOVED goes to the removal branch; any other action (added,
                        // changed) goes to the add/update branch.
                            if (Intrinsics.areEqual("android.intent.action.PACKAGE_REMOVED", action3)) {
                                // Full removal runs in this order: the master list, the dock, each
                                // page, any open folder, and finally empty pages.
                                if (!booleanExtra) {
                                    ArrayList allApps = homeView2.arrAllApp;
                                    // Only the first app with this package leaves the master list.
                                    // The break also keeps the iterator from continuing over the
                                    // changed list.
                                    Iterator it11 = allApps.iterator();
                                    while (it11.hasNext()) {
                                        ItemApplication itemApplication = (ItemApplication) it11.next();
                                        if (Intrinsics.areEqual(itemApplication.getPkg(), string)) {
                                            allApps.remove(itemApplication);

                                            break;
                                        } else
                                        Log.d("TAGDBNNNCNNCCN","ccc");
                                    }
                                    HomeGridLayout homeGridLayout3 = homeView2.viewAppsBot;
                                    if (homeGridLayout3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewAppsBot");
                                        throw null;
                                    }
                                    // The dock removes by package and passes null for the class
                                    // name, where the hide path above passes one.
                                    homeGridLayout3.removeApp2(string, null);
                                    ArrayList pages3 = homeView2.arrPage;
                                    if (pages3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("arrPage");
                                        throw null;
                                    }
                                    Iterator it12 = pages3.iterator();
                                    Intrinsics.checkNotNullExpressionValue(it12, "iterator(...)");
                                    while (it12.hasNext()) {
                                        Log.d("TAGDBNNNCNNCCN","bbb");
                                        SwipePage swipePage4 = (SwipePage) it12.next();
                                        Intrinsics.checkNotNullExpressionValue(swipePage4, "next(...)");
                                        // Each page handles the removed package itself through
                                        // onAppRemoved.
                                        swipePage4.onAppRemoved(string);
                                    }
                                    FolderOverlay folderOverlay = homeView2.viewShowFolder;
                                    if (folderOverlay == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewShowFolder");
                                        throw null;
                                    }
                                    // Runs only when the folder overlay is attached to the home
                                    // view. A folder left with at most one item is closed through
                                    // its host. Otherwise its pages are rebuilt from the remaining
                                    // items and scrollPrevious is called.
                                    if (homeView2.indexOfChild(folderOverlay) != -1) {
                                        FolderPagesView folderPagesView = folderOverlay.pagesView;
                                        if (folderPagesView.items.size() <= 1) {
                                            ((FolderOverlay) folderPagesView.host).close();
                                        } else {
                                            folderPagesView.removeAllViews();
                                            folderPagesView.loadItems(folderPagesView.items);
                                            folderPagesView.scrollPrevious();
                                        }
                                    }
                                    // Only in the DEFAULT status is the first empty grid page
                                    // removed. A PageTask for the home view, with 0, is then
                                    // posted 250 ms later on the current thread's Handler.
                                    if (homeView2.statusView == StatusView.DEFAULT) {
                                        Iterator it13 = pages3.iterator();
                                        Intrinsics.checkNotNullExpressionValue(it13, "iterator(...)");
                                        while (true) {
                                            Log.d("TAGDBNNNCNNCCN","aaa");
                                            if (!it13.hasNext()) {
                                                break;
                                            }
                                            SwipePage swipePage5 = (SwipePage) it13.next();
                                            if (!(swipePage5 instanceof GridLayout)) {
                                                continue;
                                            }
                                            GridLayout gridLayout3 = (GridLayout) swipePage5;
                                            if (gridLayout3.isEmpty()) {
                                                homeView2.removePage(gridLayout3);
                                                break;
                                            }
                                        }
                                        Log.d("TAGDBNNNCNNCCN","aaa1");
                                        new Handler().postDelayed(new PageTask(homeView2, 0), 250L);
                                    }
                                }
                            } else {
                                // A fresh install adds the app by package, and a replacing install
                                // updates it instead. Every action other than PACKAGE_REMOVED
                                // takes this branch.
                                if (!booleanExtra) {
                                    homeView2.addApp(string);
                                    return;
                                }
                                homeView2.updateApp(string);
                            }
                    }
                }
                return;
        }
    }
}
