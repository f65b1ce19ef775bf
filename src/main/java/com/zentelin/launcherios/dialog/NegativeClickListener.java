/*
 * Forwards cancel-button clicks to MessageDialog.onClick, which sees id 124 and reports onCancel.
 */
package com.zentelin.launcherios.dialog;

import android.view.View;

public final class NegativeClickListener implements View.OnClickListener {

    public final MessageDialog dialog;

    public NegativeClickListener(MessageDialog messageDialog) {
        dialog = messageDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.onClick(v);
    }

}
