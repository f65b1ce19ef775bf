/*
 * Long-pressing the folder overlay switches it from the default state into the editing (RING)
 * state through the pages view; any other state is left as it is.
 */
package app.folder;

import android.view.View;

import com.zentelin.launcherios.view.StatusView;

public final class FolderLongClickListener implements View.OnLongClickListener {
    public final FolderOverlay folderView;

    public FolderLongClickListener(FolderOverlay folderView) {
        this.folderView = folderView;
    }

    @Override
    public final boolean onLongClick(View _ignored) {
        // Only DEFAULT leads to a change, so repeated long presses while already editing do
        // nothing.
        if (this.folderView.status == StatusView.DEFAULT) {
            this.folderView.pagesView.changeStatus(StatusView.RING);
        }

        // Returning true consumes the long press, so Android does not also deliver a click, which
        // would close the folder.
        return true;
    }
}
