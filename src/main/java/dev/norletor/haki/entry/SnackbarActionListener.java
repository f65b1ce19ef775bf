package dev.norletor.haki.entry;

import android.view.View;

import ios.launcher.launcherios.iphone.R;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a sample snackbar anchored to the fab. The anchor must be found in the snackbar's parent, or the
 * click throws.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Snackbar anchored to the fab; setAnchorView throws when no view has that id.
        Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_SHORT)
                .setAction("Action", (View.OnClickListener) null)
                .setAnchorView(R.id.fab)
                .show();
    }
}
