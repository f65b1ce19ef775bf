/*
 * Drag listener whose behaviour depends on mode. Mode 0 tracks a drag over the controller's hidden
 * views. Entering one of them cancels the pending task, records that view's index as dragStage and
 * schedules the task again 200 ms later. Location events are passed to the page in window
 * coordinates. The other modes hand every event to the controller's own onDrag. Every mode returns
 * true, so the view keeps receiving events for the drag.
 */
package com.zentelin.launcherios.view;

import android.os.Handler;
import android.view.DragEvent;
import android.view.View;

import java.util.ArrayList;

public final class DragEventHandler implements View.OnDragListener {
    public final int mode;
    public final DragController owner;

    public DragEventHandler(DragController dragController, int mode) {
        this.mode = mode;
        this.owner = dragController;
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        switch (this.mode) {
            case 0:
                DragController dragController = this.owner;
                dragController.getClass();
                int index = 0;
                // Remember which hidden view was entered
                if (dragEvent.getAction() == DragEvent.ACTION_DRAG_ENTERED) {
                    Handler handler = dragController.handler;
                    DragSwipeTask dragSwipeTask = dragController.cancelTask;
                    // Removing first leaves at most one pending task, set by the latest view
                    // entered; entering a view that is not in the list leaves none scheduled.
                    handler.removeCallbacks(dragSwipeTask);
                    while (true) {
                        ArrayList hiddenViews = dragController.hiddenViews;
                        if (index >= hiddenViews.size()) {
                            break;
                        } else if (view == hiddenViews.get(index)) {
                            dragController.dragStage = index;
                            handler.postDelayed(dragSwipeTask, 200L);
                            break;
                        } else {
                            index++;
                        }
                    }
                } else if (dragEvent.getAction() == DragEvent.ACTION_DRAG_LOCATION) {
                    // Forward the position in window coordinates
                    int[] location = new int[2];
                    // Event coordinates are relative to the view, so its window position is added:
                    // a view at (100, 400) with an event at (20, 30) sends (120, 430).
                    view.getLocationInWindow(location);
                    HomeScreenView page = dragController.launcherHolder.page;
                    page.moveFolderDrag(dragEvent.getX() + location[0], dragEvent.getY() + location[1]);
                }
                return true;
            case 1:
                System.out.println("Drag left");
                this.owner.onDrag(view, dragEvent);
                return true;
            default:
                this.owner.onDrag(view, dragEvent);
                return true;
        }
    }
}
