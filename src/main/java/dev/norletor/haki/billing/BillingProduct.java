package dev.norletor.haki.billing;

import com.android.billingclient.api.ProductDetails;

/**
 * Common view of in-app and subscription items; in-app items return an empty offer token.
 */
public abstract class BillingProduct {
    public abstract String getOfferToken();
    public abstract Price getPrice();
    public abstract ProductDetails getProductDetails();
    public abstract String getProductId();
}
