package consent;

/**
 * Interface definition for a callback to be invoked when a consent form fails to load.
 */
public interface ConsentFormLoadListener {

  /**
   * Called when the consent form failed to load successfully.
   *
   * @param errorDescription description of an error occurred while loading consent form.
   */
  void onConsentFormLoadFailure(ConsentError errorDescription);
}
