/*
 * Closes the folder overlay when the area around the card is tapped, sending the click straight to
 * the overlay's close animation.
 */
package app.folder;

import android.view.View;

public final class FolderClickListener implements View.OnClickListener {
    public final FolderOverlay folderView;

    public FolderClickListener(FolderOverlay folderView) {
        this.folderView = folderView;
    }

    @Override
    public final void onClick(View _ignored) {
        this.folderView.close();
    }
}
