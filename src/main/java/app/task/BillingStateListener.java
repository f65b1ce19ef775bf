/*
 * Callbacks for a billing connection ending or for its setup finishing with a result.
 */
package app.task;

public interface BillingStateListener {

  void onBillingServiceDisconnected();

  void onBillingSetupFinished(BillingResult billingResult);
}
