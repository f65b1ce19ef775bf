/*
 * Copies the bottom, left and right system-window insets into the InsetsLayout held in target and
 * then calls applyInsets on it. The top inset is not read.
 */
package com.google.android.material.internal;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import insets.InsetsLayout;

/**
 * b's window-insets kind, moved out of it: a copy of Material's snackbar (BaseTransientBottomBar)
 * insets listener, which no app code creates. It stays out of the build (README).
 */
final class InsetsLibraryKind implements OnApplyWindowInsetsListener {
    /**
     * Must hold an InsetsLayout before insets arrive. Another type throws ClassCastException and
     * null throws NullPointerException at the first write.
     */
    Object target;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ((InsetsLayout) this.target).insetBottom = insets.getSystemWindowInsetBottom();
        ((InsetsLayout) this.target).insetLeft = insets.getSystemWindowInsetLeft();
        ((InsetsLayout) this.target).insetRight = insets.getSystemWindowInsetRight();
        InsetsLayout launcherLayout = ((InsetsLayout) this.target);
        launcherLayout.applyInsets();
        // Returned unchanged, so nothing is consumed here.
        return insets;
    }
}
