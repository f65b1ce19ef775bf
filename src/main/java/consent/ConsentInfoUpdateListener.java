package consent;

/**
 * Interface definition for a callback to be invoked when a consent information update fails.
 */
public interface ConsentInfoUpdateListener {
    /**
     * Called when updating the consent information failed.
     */
    void onConsentInfoUpdateFailure(ConsentError error);
}
