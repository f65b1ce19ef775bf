/*
 * Click handler for the ConfirmDialog cancel button: tells the dialog's callback the action was
 * cancelled, then dismisses the dialog.
 */
package com.zentelin.launcherios.dialog;

import android.view.View;

public final class CancelButtonListener implements View.OnClickListener {

    public final ConfirmDialog dialog;

    public CancelButtonListener(ConfirmDialog d) {
        dialog = d;
    }

    @Override
    public final void onClick(View view) {
        dialog.callback.onCancel();
        dialog.dismiss();
    }
}
