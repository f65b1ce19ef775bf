/*
 * Holds one one-time purchase product as BillingProduct.from and BillingResponseHandler build it:
 * id, price, title and the library's ProductDetails it came from. basePlanId and offerToken are
 * final and set to "" by the only constructor, so getOfferToken always returns "". Equality,
 * hashing and toString cover all six fields.
 */
package dev.norletor.haki.billing;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents an in-app product
 *
 * @param productId Product id
 * @param price Product price
 * @param basePlanId Base plan id
 * @param title Product title
 * @param productDetails ProductDetails object
 * @param offerToken Offer token for a given offer
 */
public final class InAppProduct extends BillingProduct {
    public final String productId;
    public final Price price;
    public final String basePlanId;
    public final String title;
    public final ProductDetails productDetails;
    public final String offerToken;

    public InAppProduct(String productId, Price price, String title, ProductDetails productDetails) {
        this.productId = productId;
        this.price = price;
        // Both fixed fields are empty strings rather than null, so hashCode can call hashCode on
        // them directly.
        this.basePlanId = "";
        this.title = title;
        this.productDetails = productDetails;
        this.offerToken = "";
    }

    @Override
    public final String getOfferToken() {
        return this.offerToken;
    }

    @Override
    public final Price getPrice() {
        return this.price;
    }

    @Override
    public final ProductDetails getProductDetails() {
        return this.productDetails;
    }

    @Override
    public final String getProductId() {
        return this.productId;
    }

    /**
     * Compares all six fields with Intrinsics.areEqual, which treats two nulls as equal. Because
     * productDetails is included, the same id and price still differ if their ProductDetails
     * objects are unequal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InAppProduct)) {
            return false;
        }
        InAppProduct inAppProduct = (InAppProduct) other;
        if (!Intrinsics.areEqual(this.productId, inAppProduct.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, inAppProduct.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.basePlanId, inAppProduct.basePlanId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, inAppProduct.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productDetails, inAppProduct.productDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offerToken, inAppProduct.offerToken)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields with multiplier 31 in equals order, so equal products hash alike. E.g. if
     * productId hashed to 97 and every other field to 0, the result is 97·31^5 = 2777027647, which
     * overflows int and wraps to -1517939649.
     */
    public final int hashCode() {
        // Follows the field order of equals; productDetails hashes its JSON.
        return this.offerToken.hashCode() + (((((((this.price.hashCode() + (this.productId.hashCode() * 31)) * 31) + this.basePlanId.hashCode()) * 31) + this.title.hashCode()) * 31) + this.productDetails.hashCode()) * 31;
    }

    /**
     * Prints every field, including the whole productDetails string, so the output can be long.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("InApp(productId=");
        sb.append(this.productId);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", basePlanId=");
        sb.append(this.basePlanId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", productDetails=");
        sb.append(this.productDetails);
        sb.append(", offerToken=");
        return sb.append(this.offerToken).append(')').toString();
    }
}
