/*
 * Save-button handler for RenameDialog. It hides the soft keyboard from the dialog's input field,
 * fades the dialog's container out, and runs a TaskDispatcher when the fade ends. It needs
 * onCreate to have set both input and container.
 */
package com.zentelin.launcherios.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.task.TaskDispatcher;

public final class HideKeyboardClickListener implements View.OnClickListener {

    public final RenameDialog dialog;

    public HideKeyboardClickListener(RenameDialog renameDialog) {
        dialog = renameDialog;
    }

    @Override
    public final void onClick(View view) {
        RenameDialog renameDialog = this.dialog;
        InputMethodManager inputMethodManager = (InputMethodManager) renameDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service nothing happens, not even the fade.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(renameDialog.input.getWindowToken(), 2);
            // The TaskDispatcher, code 10, is the end action of the 300 ms fade to alpha 0, so it
            // runs only once the card is invisible.
            renameDialog.container.animate().alpha(0f).setDuration(300L).withEndAction(new TaskDispatcher(renameDialog, view, 10)).start();
        }
    }

}
