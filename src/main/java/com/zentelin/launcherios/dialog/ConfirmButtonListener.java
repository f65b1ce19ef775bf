/*
 * Click handler for the ConfirmDialog confirm button: reports confirmation to the dialog's
 * callback first, then dismisses the dialog.
 */
package com.zentelin.launcherios.dialog;

import android.view.View;

public final class ConfirmButtonListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmButtonListener(ConfirmDialog d) {
        dialog = d;
    }

    @Override
    public final void onClick(View view) {
        dialog.callback.onConfirm();
        dialog.dismiss();
    }
}
