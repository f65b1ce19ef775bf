package consent;

import holders.ConsentInfoBuilder;

/**
 * Holds the consent parameters copied from a builder.
 */
public final class ConsentInfo {

    /**
     * Indicates if the user is under the age of consent.
     */
    public final boolean underAgeOfConsent;

    /**
     * The consent form message.
     */
    public final String consentFormMessage;

    /**
     * The consent status attached to these parameters.
     */
    public final ConsentStatus consentFormStatus;

    /**
     * Values are read once from the builder. The casts throw ClassCastException if formMessage or
     * status holds another type.
     */
    public ConsentInfo(ConsentInfoBuilder builder) {
        this.underAgeOfConsent = builder.underAgeOfConsent;
        this.consentFormMessage = (String) builder.formMessage;
        this.consentFormStatus = (ConsentStatus) builder.status;
    }
}
