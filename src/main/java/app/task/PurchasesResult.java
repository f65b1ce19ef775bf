/*
 * Pairs a billing result with the purchase list it came with, both kept in final fields.
 */
package app.task;

import java.util.ArrayList;
import java.util.List;

public final class PurchasesResult {
    public final List purchases;
    public final BillingResult result;

    public PurchasesResult(BillingResult billingResult, ArrayList list, int reserved) {
        this.purchases = list;
        this.result = billingResult;
    }
}
