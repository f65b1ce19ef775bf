/*
 * Reads selectedColor only when clicked, so it sends the colour last touched, or white if the
 * wheel was never touched; which button was pressed is ignored.
 */
package colordialog;

import android.content.DialogInterface;

import app.widget.editor.ActivityHolder;

/**
 * The colour dialog's OK button: hands the wheel's selected colour to the card's callback.
 */
public final class ColorDialogOkListener implements DialogInterface.OnClickListener {
    public final ColorDialogBuilder dialog;
    public final ActivityHolder listener;

    public ColorDialogOkListener(ColorDialogBuilder dialog, ActivityHolder listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        listener.onColorChosen(dialog.colorView.selectedColor);
    }
}
