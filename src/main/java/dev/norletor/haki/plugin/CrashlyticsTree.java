/*
 * Timber tree that mirrors every log call into the Crashlytics breadcrumb log, then passes it on
 * to the debug tree's logcat output with a prefixed tag and a marked message.
 */
package dev.norletor.haki.plugin;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;
import com.google.firebase.ktx.Firebase;

import timber.log.Timber;

public final class CrashlyticsTree extends Timber.DebugTree {
    @Override
    public final String createStackElementTag(StackTraceElement element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return element.getFileName() + ":" + element.getLineNumber();
    }

    @Override
    public final void log(int priority, String tag, String message, Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");

        String throwableStr = "";
        if (t != null) {
            throwableStr = "\t|\t -- throwable -->: " + t;
        }
        String crashlyticsLog = "[" + tag + "]: " + message + ' ' + throwableStr;

        FirebaseCrashlytics crashlytics = FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE);
        crashlytics.log(crashlyticsLog);

        String logcatLog = "│ [" + tag + "]: " + message;

        // Logcat gets the tag with a "haki-" prefix, so "Foo.kt:42" appears as "haki-Foo.kt:42".
        super.log(priority, "haki-" + tag, logcatLog, t);
    }
}
