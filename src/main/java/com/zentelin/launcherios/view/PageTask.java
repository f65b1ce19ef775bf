/*
 * Runnable that runs one of three tasks on a HomeScreenView, chosen by kind. Kind 0 reports that
 * the apps changed, and kind 1 hides the widget page view. Any other kind saves the layout through
 * the view model, passing the page list and the apps of viewAppsBot's launcher items in their
 * order.
 */
package com.zentelin.launcherios.view;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.drag.HomeGridLayout;
import app.dragview.LauncherItemView;

import kotlin.collections.CollectionsKt;

public final class PageTask implements Runnable {
    public final int kind;
    public final HomeScreenView page;

    public PageTask(HomeScreenView homeScreenView, int kind) {
        this.kind = kind;
        this.page = homeScreenView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        HomeScreenView homeScreenView = page;
        switch (kind) {
            case 0:
                homeScreenView.notifyAppsChanged();
                return;
            case 1:
                View view = homeScreenView.widgetPageView;
                if (view != null) {
                    // The widget page is hidden and takes no layout space.
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    // Thrown when widgetPageView has not been assigned yet.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("widgetPageView");
                    throw null;
                }
            default:
                ArrayList pages = homeScreenView.arrPage;
                if (pages != null) {
                    HomeGridLayout viewAppsBot = homeScreenView.viewAppsBot;
                    if (viewAppsBot == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewAppsBot");
                        throw null;
                    }
                    ArrayList<LauncherItemView> arrLauncher = viewAppsBot.getArrLauncher();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(arrLauncher, "getArrLauncher(...)");
                    // toList copies the launcher list first, and the map keeps its order;
                    // collectionSizeOrDefault only sizes the new list.
                    Iterable iterable = (Iterable) CollectionsKt.toList(arrLauncher);
                    ArrayList dockApps = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        dockApps.add(((LauncherItemView) it.next()).getApps());
                    }
                    homeScreenView.getViewModel().savePageLauncher(pages, dockApps);
                    return;
                }
                // arrPage is checked before viewAppsBot, so an unset page list throws before the
                // dock is read.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("arrPage");
                throw null;
        }
    }
}
