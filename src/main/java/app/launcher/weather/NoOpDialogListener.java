/*
 * Cancel-button listener for the color dialog; each click only reads SystemCard.DEFAULT_VALUE into
 * a local.
 */
package app.launcher.weather;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int value = SystemCard.DEFAULT_VALUE;
    }
}
