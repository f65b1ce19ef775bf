/*
 * Forwards confirm-button clicks to MessageDialog.onClick, which sees id 123 and reports
 * onConfirm.
 */
package com.zentelin.launcherios.dialog;

import android.view.View;

public final class PositiveClickListener implements View.OnClickListener {

    public final MessageDialog dialog;

    public PositiveClickListener(MessageDialog messageDialog) {
        dialog = messageDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.onClick(v);
    }

}
