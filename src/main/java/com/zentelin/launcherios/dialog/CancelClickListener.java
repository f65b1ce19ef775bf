/*
 * Click handler for the RenameDialog cancel button; it calls cancel() on the dialog and does not
 * touch the dialog's callback field.
 */
package com.zentelin.launcherios.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final RenameDialog dialog;

    public CancelClickListener(RenameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }

}
