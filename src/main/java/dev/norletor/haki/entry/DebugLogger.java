package dev.norletor.haki.entry;

import android.widget.Toast;

import dev.norletor.haki.Haki;
import dev.norletor.haki.exception.HakiException;

import timber.log.Timber;

/**
 * Every error is shown and logged. It is thrown only when debug mode is on; otherwise error
 * returns normally.
 */
public abstract class DebugLogger {

    public static boolean enabled;

    /** Set by the app once the library has started (HakiOS). */
    public static boolean throwOnError;

    /** Logs the message; for testers (debug on) it is raised as an error. */
    public static void showDebugMessage(String message) {
        if (Haki.debugEnabled.get()) {
            error(message);
        } else {
            Timber.Forest.w(message);
        }
    }

    public static void error(String message) {
        try {
            // The toast is shown before any throw, so the message still appears.
            Toast.makeText(Haki.getContext(), message, Toast.LENGTH_LONG).show();
            final HakiException hakiException = new HakiException(kotlin.text.StringsKt.trimIndent("\n                \ud83d\udc1e\n                Haki\n                --\n                " + message + "\n                --\n            "));
            Timber.Forest.e(hakiException);
            // Rethrow when debug mode is on
            if (Haki.debugEnabled.get()) {
                throw hakiException;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
