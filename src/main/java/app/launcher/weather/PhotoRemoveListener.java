/*
 * Handles removal requests from the photo grid and ignores selections. A removal only happens
 * while more than one photo is listed, so the last one is kept. Otherwise the path at the position
 * goes to a TaskRunnable with mode 4 on a new thread, and is then dropped from the list and the
 * grid.
 */
package app.launcher.weather;

import app.picker.adapter.ItemActionListener;

import app.widget.editor.TaskRunnable;

public final class PhotoRemoveListener implements ItemActionListener {
    public final PhotoCard owner;

    public PhotoRemoveListener(PhotoCard owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(int position) {
    }

    @Override
    public final void onItemRemoved(int position) {
        PhotoCard card = this.owner;
        if (card.photos.size() > 1) {
            String photoIndex = card.photos.get(position);
            new Thread(new TaskRunnable(4, this, photoIndex)).start();
            card.photos.remove(position);
            card.photoAdapter.notifyItemRemoved(position);
        }
    }
}
