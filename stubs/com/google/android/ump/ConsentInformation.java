// Stand-in for the User Messaging Platform's ConsentInformation. The stand-in has no consent
// server: an update finds consent required only where the request's debug settings put the device
// in the EEA, and keeps that in the app's preferences, as the platform keeps its state.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the platform, an update ignores the activity, never calls onFailure and has no obtained
 * status, so canRequestAds stays false once debug settings put the device in the EEA, until a
 * later update without them.
 */
public final class ConsentInformation {
    private static final String PREFS = "com.google.android.ump.stand_in";
    private static final String KEY_STATUS = "consent_status";
    private static final int STATUS_UNKNOWN = 0;
    private static final int STATUS_NOT_REQUIRED = 1;
    private static final int STATUS_REQUIRED = 2;

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        ConsentDebugSettings debug = parameters.consentDebugSettings;
        boolean eea = debug != null && debug.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
        prefs.edit().putInt(KEY_STATUS, eea ? STATUS_REQUIRED : STATUS_NOT_REQUIRED).apply();
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        return prefs.getInt(KEY_STATUS, STATUS_UNKNOWN) == STATUS_NOT_REQUIRED;
    }

    boolean isConsentRequired() {
        return prefs.getInt(KEY_STATUS, STATUS_UNKNOWN) == STATUS_REQUIRED;
    }

    // There is no privacy options form: once an update has run, none is required.
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return prefs.getInt(KEY_STATUS, STATUS_UNKNOWN) == STATUS_UNKNOWN
            ? PrivacyOptionsRequirementStatus.UNKNOWN : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED,
        REQUIRED,
        UNKNOWN
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
