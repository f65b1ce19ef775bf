package consent;

import builders.ConsentStatusBuilder;

/**
 * Class provides the access to the user's {@link ConsentStatus} information.
 */
public final class ConsentStatus {

    public final boolean personalizedAdConsent;

    public final int statusCode;

    /**
     * Creates a new instance of {@link ConsentStatus}.
     *
     * @param personalizedAdConsent personalized ad consent.
     * @param statusCode            builder holding the status code.
     */
    public ConsentStatus(boolean personalizedAdConsent, ConsentStatusBuilder statusCode) {
        this.personalizedAdConsent = personalizedAdConsent;
        // Only the builder's code is copied, so later changes to the builder don't affect this
        // status.
        this.statusCode = statusCode.code;
    }
}
