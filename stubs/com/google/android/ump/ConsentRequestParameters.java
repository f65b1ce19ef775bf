// Stand-in for the User Messaging Platform's ConsentRequestParameters and its Builder.
package com.google.android.ump;

public final class ConsentRequestParameters {
    final ConsentDebugSettings consentDebugSettings;

    ConsentRequestParameters(Builder builder) {
        this.consentDebugSettings = builder.consentDebugSettings;
    }

    public static final class Builder {
        ConsentDebugSettings consentDebugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            this.consentDebugSettings = settings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
