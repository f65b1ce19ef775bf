/*
 * Click handler for a DownloadDialog: tells the dialog's callback the action was cancelled, then
 * dismisses the dialog.
 */
package com.zentelin.launcherios.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final DownloadDialog dialog;

    public DismissClickListener(DownloadDialog d) {
        dialog = d;
    }

    @Override
    public final void onClick(View view) {
        dialog.callback.onCancel();
        dialog.dismiss();
    }
}
