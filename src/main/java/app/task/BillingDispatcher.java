/*
 * Declares an enabled check and two request methods, each pairing its parameters with a response
 * listener.
 */
package app.task;

public abstract class BillingDispatcher {
   public abstract boolean isEnabled();

   public abstract void handleResult(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

   public abstract void handleProduct(BillingParamsBuilder builder, BillingResponseListener listener);
}
