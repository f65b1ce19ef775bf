/*
 * Shared state for dragging an app inside a folder. The three FolderStepRunnables (reset 0, back
 * 1, forward 2) all point back here and post through the one handler.
 */
package app.folder;

import android.os.Handler;

import com.zentelin.launcherios.view.folder.DragDropFolder;

public final class DragState {
    public final Handler handler;
    public final FolderTouchHandler host;
    public int pendingIndex;
    public final FolderStepRunnable nextRunnable;
    public final FolderStepRunnable prevRunnable;
    public final FolderStepRunnable resetRunnable;
    public DragDropFolder.DragStatus status;

    public DragState(final FolderTouchHandler host) {
        this.host = host;
        this.resetRunnable = new FolderStepRunnable(this, 0);
        this.prevRunnable = new FolderStepRunnable(this, 1);
        this.nextRunnable = new FolderStepRunnable(this, 2);
        // new Handler() binds to the looper of the thread that builds this state, so the runnables
        // run on that thread.
        this.handler = new Handler();
        this.pendingIndex = -1;
        this.status = DragDropFolder.DragStatus.FIST_OPEN;
    }
}
