/*
 * Receives the string chosen for a launcher item and applies it as that item's label, both in its
 * app data and in its visible text, then clears the page's pendingItem.
 */
package com.zentelin.launcherios.view;

import app.dragview.LauncherItemView;
import app.dragview.WidgetItemView;

import com.zentelin.launcherios.dialog.StringCallback;

public final class LabelUpdateListener implements StringCallback {
    public final HomeScreenCallback parent;
    public final LauncherItemView baseView;

    public LabelUpdateListener(HomeScreenCallback homeScreenFragment, LauncherItemView launcherItemView) {
        this.parent = homeScreenFragment;
        this.baseView = launcherItemView;
    }

    @Override
    public final void onStringSelected(String str) {
        HomeScreenCallback homeScreenFragment = parent;
        homeScreenFragment.getClass();
        LauncherItemView launcherItemView = baseView;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(launcherItemView, "baseView");
        // The item must be a WidgetItemView; any other LauncherItemView throws ClassCastException
        // here, before the label or pendingItem change.
        WidgetItemView widgetItemView = (WidgetItemView) launcherItemView;
        widgetItemView.apps.setLabel(str);
        widgetItemView.label.setText(str);
        homeScreenFragment.page.pendingItem = null;
    }
}
