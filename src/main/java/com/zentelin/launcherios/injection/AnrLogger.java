/*
 * Ad-inspector close callback that ignores any error, plus an ANR watchdog listener that prints to
 * standard output. It prints only ANRs whose message mentions a block of at least 5000 ms, writing
 * "ANR logging 1: " followed by the error's string form.
 */
package com.zentelin.launcherios.injection;

import android.content.Context;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

public final class AnrLogger implements OnAdInspectorClosedListener, ANRWatchDog.ANRListener {
    @Override
    public void onAdInspectorClosed(AdInspectorError error) {}

    @Override
    public void onAppNotResponding(ANRError anrError) {
        Context context = MyApp.appContext;

        String message = anrError.getMessage();
        if (message != null) {
            // A null message skips this. The match is case-sensitive because the ignoreCase
            // argument is false.
            if (kotlin.text.StringsKt.contains(message, "Application Not Responding for at least 5000 ms", false)) {
                StringBuilder builder = new StringBuilder();
                builder.append("ANR logging 1: ");
                builder.append(anrError);
                System.out.println(builder.toString());
            }
        }
    }
}
