package dev.norletor.haki.controller.initializer.gdpr;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentInformation$PrivacyOptionsRequirementStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ParametersBuilder;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import consent.ConsentCallback;
import consent.ConsentError;

import dev.norletor.haki.extension.ViewExtensionsKt;

import functions.AdLoadCallback;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.j0;

/**
 * Reports the consent form outcome to the caller once per result. It first logs the outcome to
 * Firebase Analytics and to the tracking coroutine.
 */
public final class GdprLoadCallback implements ConsentCallback {

    public final AdLoadCallback callback;
    public final HakiGDPR gdpr;
    public final Activity activity;

    public GdprLoadCallback(Activity activity, HakiGDPR hakiGDPR, AdLoadCallback adLoadCallback) {
        this.callback = adLoadCallback;
        this.gdpr = hakiGDPR;
        this.activity = activity;
    }

    @Override
    public final void onFormResult(ConsentError consentError) {
        AdLoadCallback callback = this.callback;
        HakiGDPR gdpr = this.gdpr;
        Activity activity = this.activity;
        // A form error always yields a failed status that carries the error.
        if (consentError != null) {
            String TAG = "hk_consent_gdpr_loadshow_failed";
            FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
            ParametersBuilder parametersBuilder = new ParametersBuilder();
            parametersBuilder.param("error", String.valueOf(consentError));
            analytics.logEvent(TAG, parametersBuilder.getBundle());
            ViewExtensionsKt.launch(a0_2.b(j0.b), new HakiGDPR$gather$1$invoke$lambda$1$$inlined$track$default$1(TAG, null, null, consentError));
            callback.invoke(new GDPRStatus(false, consentError));
        } else {
            String TAG2 = "hk_consent_gdpr_loadshow_success";
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(TAG2, new ParametersBuilder().getBundle());
            ViewExtensionsKt.launch(a0_2.b(j0.b), new HakiGDPR$gather$1$invoke$lambda$1$$inlined$track$default$2(TAG2, null, null));
            // A form that finished without error does not mean consent was given. canRequestAds
            // alone decides the reported status.
            zzj consentInformation = gdpr.consentInfo;
            if (consentInformation.canRequestAds()) {
                callback.invoke(new GDPRStatus(true, null));
            } else {
                callback.invoke(new GDPRStatus(false, null));
            }
            // Runs after the callback. Invalidating the menu makes Android rebuild it, so a
            // privacy options entry can appear.
            if (consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation$PrivacyOptionsRequirementStatus.REQUIRED) {
                activity.invalidateOptionsMenu();
            }
        }
    }
}
