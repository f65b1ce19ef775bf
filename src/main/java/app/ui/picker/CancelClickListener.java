/*
 * Forwards a click to ImagePickerDialog.onClick; the cancel label never gets an id, so that call
 * only cancels the dialog.
 */
package app.ui.picker;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final ImagePickerDialog dialog;

    public CancelClickListener(ImagePickerDialog imagePickerDialog) {
        this.dialog = imagePickerDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onClick(view);
    }
}
