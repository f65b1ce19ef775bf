/*
 * Opens a color dialog for a SystemCard. The picker uses the renderer for the FLOWER wheel type at
 * density 12. On OK, the dialog is handed to a ColorDialogOkListener that reports to an
 * ActivityHolder built around the card with mode 4. Cancel does nothing.
 */
package app.launcher.weather;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import colordialog.ColorDialogBuilder;
import colordialog.ColorDialogOkListener;

import com.flask.colorpicker.ColorPickerView;

import ios.launcher.launcherios.iphone.R;

import app.widget.editor.ActivityHolder;

public final class ColorPickClickListener implements View.OnClickListener {
    public final SystemCard owner;

    public ColorPickClickListener(SystemCard owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        SystemCard card = this.owner;
        ColorDialogBuilder dialog = ColorDialogBuilder.create(card.getContext());
        dialog.builder.setTitle(card.getContext().getString(R.string.choose_color));
        dialog.colorView.setRenderer(com.bumptech.glide.d_2.v(ColorPickerView.WHEEL_TYPE.FLOWER));
        dialog.colorView.setDensity(12);
        // This listener ignores each selection, so the card hears of the chosen color through the
        // OK button.
        dialog.colorView.listeners.add(NoOpColorListener.INSTANCE);
        ActivityHolder listener = new ActivityHolder(card, 4);
        AlertDialog.Builder builder = dialog.builder;
        ColorDialogOkListener okListener = new ColorDialogOkListener(dialog, listener);
        builder.setPositiveButton("ok", okListener);
        DialogInterface.OnClickListener onClickListener = NoOpDialogListener.INSTANCE;
        AlertDialog.Builder builder2 = dialog.builder;
        builder2.setNegativeButton("cancel", onClickListener);
        dialog.build().show();
    }
}
