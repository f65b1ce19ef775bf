/*
 * Handles the end of a UMP consent form. On error it logs a failure event to Firebase Analytics
 * and reports GDPRStatus(false, error). On success it logs a success event and reports whether
 * HakiGDPR's ConsentInformation now allows ad requests. Each branch invokes the callback exactly
 * once, directly on the calling thread.
 */
package dev.norletor.haki.controller.initializer.gdpr;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ParametersBuilder;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Dispatchers;

import timber.log.Timber;

public final class GdprLoadCallback implements ConsentForm.OnConsentFormDismissedListener {

    public final Function1<GDPRStatus, Unit> callback;
    public final HakiGDPR gdpr;
    public final Activity activity;

    public GdprLoadCallback(Activity activity, HakiGDPR hakiGDPR, Function1<GDPRStatus, Unit> adLoadCallback) {
        this.callback = adLoadCallback;
        this.gdpr = hakiGDPR;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError consentError) {
        Function1<GDPRStatus, Unit> callback = this.callback;
        HakiGDPR gdpr = this.gdpr;
        Activity activity = this.activity;
        // Any non-null FormError takes the failure path whatever consent state exists, and the
        // error object itself is handed to the callback.
        if (consentError != null) {
            String TAG = "hk_consent_gdpr_loadshow_failed";
            FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
            ParametersBuilder parametersBuilder = new ParametersBuilder();
            parametersBuilder.param("error", String.valueOf(consentError));
            analytics.logEvent(TAG, parametersBuilder.getBundle());
            // The Timber trace is queued on the IO dispatcher, so it may print after the callback
            // below has already run.
            Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, () -> Timber.d("track: event=" + TAG + ", exception=" + consentError));
            callback.invoke(new GDPRStatus(false, consentError));
        } else {
            String TAG2 = "hk_consent_gdpr_loadshow_success";
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(TAG2, new ParametersBuilder().getBundle());
            Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, () -> Timber.d("track: event=" + TAG2 + ", exception=null"));
            ConsentInformation consentInformation = gdpr.consentInfo;
            // canRequestAds is consulted only after a dismissal without error; the error field is
            // null for both outcomes.
            if (consentInformation.canRequestAds()) {
                callback.invoke(new GDPRStatus(true, null));
            } else {
                callback.invoke(new GDPRStatus(false, null));
            }
            // When UMP marks privacy options as REQUIRED, the options menu is invalidated so the
            // activity rebuilds it. This runs after the callback, whichever status was reported.
            if (consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                activity.invalidateOptionsMenu();
            }
        }
    }
}
