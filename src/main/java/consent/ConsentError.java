package consent;

/**
 * This holds the failure message passed to the consent listeners.
 */
public final class ConsentError {
  /** A message describing the error that occurred. */
  public final String message;

  public ConsentError(String message) {
    this.message = message;
  }
}
