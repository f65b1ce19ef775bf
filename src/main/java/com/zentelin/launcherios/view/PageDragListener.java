/*
 * Page-level drag listener: it marks the page as dragging when a drag starts and passes each
 * location event to moveFolderDrag. It returns true for every event, so the page keeps receiving
 * the drag.
 */
package com.zentelin.launcherios.view;

import android.view.DragEvent;
import android.view.View;

public final class PageDragListener implements View.OnDragListener {
    public final HomeScreenView page;

    public PageDragListener(HomeScreenView homeScreenView) {
        this.page = homeScreenView;
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        HomeScreenView homeScreenView = this.page;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeScreenView, "this$0");
        // Throws if a null event arrives.
        kotlin.jvm.internal.Intrinsics.checkNotNull(dragEvent);
        // DRAG_STARTED sets dragInProgress. Location is passed unchanged, unlike
        // DragEventHandler, which adds the view's window offset.
        if (dragEvent.getAction() == DragEvent.ACTION_DRAG_STARTED) {
            homeScreenView.dragInProgress = true;
        } else if (dragEvent.getAction() == DragEvent.ACTION_DRAG_LOCATION) {
            homeScreenView.moveFolderDrag(dragEvent.getX(), dragEvent.getY());
        }
        return true;
    }
}
