// Stand-in for the User Messaging Platform's UserMessagingPlatform (com.google.android.ump). There
// is no consent form in this build: where one is required, the form reports an error and consent
// stays missing; where none is required, it completes at once. Nothing is shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        boolean required = getConsentInformation(activity).isConsentRequired();
        new Handler(Looper.getMainLooper()).post(() ->
            listener.onConsentFormDismissed(required ? new FormError(1, "No consent form in this build.") : null));
    }
}
