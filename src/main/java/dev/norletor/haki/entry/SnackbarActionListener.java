package dev.norletor.haki.entry;

import android.view.View;

import androidx.core.view.ViewCompat;

import ios.launcher.launcherios.iphone.R;

import snackbar.Snackbar;
import snackbar.SnackbarCallback;

/**
 * Shows a sample snackbar anchored to the fab. The anchor must be found inside the snackbar's own
 * view, or the click throws.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Snackbar bar = Snackbar.make(view, "Replace with your own action", 0);
        bar.setAction("Action", (View.OnClickListener) null);
        View anchor = bar.view.findViewById(R.id.fab);
        if (anchor != null) {
            // Any earlier anchor callback is unregistered first, so only one stays attached.
            SnackbarCallback previous = bar.anchor;
            if (previous != null) {
                previous.unregister();
            }
            SnackbarCallback callback = new SnackbarCallback(bar, anchor);
            // The layout listener is added now only if the anchor is already attached. The
            // attach-state listener covers later attachment.
            if (ViewCompat.isAttachedToWindow(anchor)) {
                anchor.getViewTreeObserver().addOnGlobalLayoutListener(callback);
            }
            anchor.addOnAttachStateChangeListener(callback);
            bar.anchor = callback;
            bar.show();
            return;
        }
        throw new IllegalArgumentException("Unable to find anchor view with id: 2131362195");
    }
}
