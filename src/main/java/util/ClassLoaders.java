/*
 * Static helpers. Two of them show or dismiss a dialog only when its showing state calls for it,
 * and log any exception from the call as a warning instead of letting it propagate. The third
 * applies a block depth-first to a view and its descendants.
 */
package util;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Kinds of the app's merged helper: show and dismiss a dialog without letting a closed window's
 * error escape, and walk a view tree.
 */
public final class ClassLoaders {

    public static void showSafely(Dialog dialog) {
        try {
            if (!dialog.isShowing()) dialog.show();
        } catch (Exception e) {
            Timber.Forest.w(e);
        }
    }

    public static void dismissSafely(Dialog dialog) {
        try {
            if (dialog.isShowing()) dialog.dismiss();
        } catch (Exception e) {
            Timber.Forest.w(e);
        }
    }

    /** Runs block on every view below view, and on view itself when withSelf is true. */
    public static void recursively(View view, boolean withSelf, Function1<View, Unit> block) {
        if (withSelf) block.invoke(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are always visited with withSelf true, so only the root can be skipped.
            // Each parent is visited before its children.
            for (int i = 0; i < group.getChildCount(); i++) recursively(group.getChildAt(i), true, block);
        }
    }
}
