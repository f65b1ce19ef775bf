package com.zentelin.launcherios.ui.app_library;

import android.view.View;

/**
 * Setting this listener makes a view clickable, so taps stop at that view and do nothing.
 */
public final class AppLibraryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Swallows the click; no action is taken
        final int index = AppLibraryFragment.DEFAULT_INDEX;

    }
}
