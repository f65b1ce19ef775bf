/*
 * Handles clicks on the DownloadDialog confirm button: it reports onConfirm through the dialog's
 * stored callback, then dismisses that dialog.
 */
package com.zentelin.launcherios.dialog;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final DownloadDialog dialog;

    public ActionClickListener(DownloadDialog downloadDialog) {
        dialog = downloadDialog;
    }

    @Override
    public final void onClick(View v) {
        DownloadDialog downloadDialog = dialog;
        downloadDialog.callback.onConfirm();
        downloadDialog.dismiss();
    }
}
