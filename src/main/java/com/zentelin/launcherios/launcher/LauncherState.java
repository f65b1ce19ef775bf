/*
 * Value holder for the launcher's five lists, covering apps, launcher items, dock items, widgets
 * and libraries. equals, hashCode and toString all walk the five lists in that same order. The
 * constructor's parameter order (apps, launcher, dock, widgets, libraries) does not match the
 * field declaration order, so callers must follow the parameters.
 */
package com.zentelin.launcherios.launcher;

import java.util.ArrayList;
import java.util.List;

public final class LauncherState {
    public final List apps;
    public final List dockItems;
    public final List libraries;
    public final List launcherItems;
    public final List widgets;

    public LauncherState(List arrApp, List itemLauncher, List itemDock, List listWidget, List listLibrary) {
        // Only arrApp and listLibrary are checked; the other three lists are stored as given, and
        // hashCode dereferences all five, so every list must be non-null before hashing.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrApp, "arrApp");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listLibrary, "listLibrary");
        this.apps = arrApp;
        this.launcherItems = itemLauncher;
        this.dockItems = itemDock;
        this.widgets = listWidget;
        this.libraries = listLibrary;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LauncherState)) {
            return false;
        }
        LauncherState launcherState = (LauncherState) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, which for lists
        // compares element by element.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.apps, launcherState.apps)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.launcherItems, launcherState.launcherItems)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dockItems, launcherState.dockItems)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.widgets, launcherState.widgets) && kotlin.jvm.internal.Intrinsics.areEqual(this.libraries, launcherState.libraries);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold: five empty lists each hash to 1, giving
        // ((((1·31+1)·31+1)·31+1)·31+1) = 954305; larger values wrap silently on int overflow.
        int result = this.apps.hashCode() * 31;
        result = (this.launcherItems.hashCode() + result) * 31;
        result = (this.dockItems.hashCode() + result) * 31;
        result = (this.widgets.hashCode() + result) * 31;
        return this.libraries.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The labels use the constructor parameter names, not the field names.
        return "StateLauncher(arrApp=" + this.apps + ", itemLauncher=" + this.launcherItems + ", itemDock=" + this.dockItems + ", listWidget=" + this.widgets + ", listLibrary=" + this.libraries + ")";
    }
}
