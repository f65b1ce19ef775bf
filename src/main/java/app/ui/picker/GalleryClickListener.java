/*
 * Forwards a click to ImagePickerDialog.onClick, which opens the image chooser because the gallery
 * label's id is 2.
 */
package app.ui.picker;

import android.view.View;

public final class GalleryClickListener implements View.OnClickListener {
    public final ImagePickerDialog dialog;

    public GalleryClickListener(ImagePickerDialog imagePickerDialog) {
        this.dialog = imagePickerDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onClick(view);
    }
}
