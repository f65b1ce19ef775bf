/*
 * Pairs one AlertDialog.Builder with one ColorWheelView. Callers set the title and buttons on
 * builder, then build() puts the wheel in as the dialog's content and creates the dialog.
 * Instances come only from create().
 */
package colordialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the colour dialog: an AlertDialog (builder, for title and buttons) around a colour wheel.
 */
public final class ColorDialogBuilder {
    public final AlertDialog.Builder builder;
    public final ColorWheelView colorView;

    private ColorDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        colorView = new ColorWheelView(context);
    }

    public static ColorDialogBuilder create(Context context) {
        return new ColorDialogBuilder(context);
    }

    public AlertDialog build() {
        builder.setView(colorView);
        return builder.create();
    }
}
