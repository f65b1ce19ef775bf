package util;

import android.app.Dialog;

import timber.log.Timber;

/**
 * The dialog kinds of the app's merged helper: show and dismiss without letting a closed
 * window's error escape.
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
}
