/*
 * Value for one base plan of a subscription: product id and title, the plan's first-phase price
 * and id, its offer token, its offers, and the library's ProductDetails. BillingProduct.from
 * builds only the first base plan, while BillingResponseHandler builds one per base plan. So
 * several instances may share productId and productDetails and differ only by basePlanId, price,
 * offers and offerToken. Equality, hashing and toString cover all seven fields.
 */
package dev.norletor.haki.billing;

import java.util.List;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a subscription product
 *
 * @param productId Product id
 * @param title Product title
 * @param price Subscription price of the base plan
 * @param basePlanId Base plan id
 * @param offers: Available offers for the base plan
 * @param offerToken: Offer token for a given offer
 * @param productDetails Product details
 */
public final class SubscriptionProduct extends BillingProduct {
    public final String productId;
    public final String title;
    /**
     * Price of the base plan's first pricing phase only; the phases of each offer live in offers.
     */
    public final Price price;
    public final String basePlanId;
    /**
     * Entries with an offer id under the same base plan; both builders leave this list empty when
     * the plan has no offers.
     */
    public final List<SubscriptionOffer> offers;
    /**
     * Token of the base plan entry itself, not of any offer.
     */
    public final String offerToken;
    public final ProductDetails productDetails;

    /**
     * offers is stored as passed, without copying, so later changes to that list show through this
     * object.
     */
    public SubscriptionProduct(String productId, String title, Price price, String basePlanId, List offers, String offerToken, ProductDetails productDetails) {
        this.productId = productId;
        this.title = title;
        this.price = price;
        this.basePlanId = basePlanId;
        this.offers = offers;
        this.offerToken = offerToken;
        this.productDetails = productDetails;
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

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriptionProduct)) {
            return false;
        }
        SubscriptionProduct subscriptionProduct = (SubscriptionProduct) other;
        if (!Intrinsics.areEqual(this.productId, subscriptionProduct.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, subscriptionProduct.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, subscriptionProduct.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.basePlanId, subscriptionProduct.basePlanId)) {
            return false;
        }
        // Offer lists compare in order, so the same offers listed in another order make unequal
        // products.
        if (!Intrinsics.areEqual(this.offers, subscriptionProduct.offers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offerToken, subscriptionProduct.offerToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productDetails, subscriptionProduct.productDetails)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the seven fields with multiplier 31 so equal products hash alike; any null field makes
     * this throw, although equals accepts nulls.
     */
    public final int hashCode() {
        // productDetails contributes the hash of its JSON.
        return this.productDetails.hashCode() + (((this.offers.hashCode() + (((this.price.hashCode() + ((this.productId.hashCode() * 31) + this.title.hashCode()) * 31) * 31) + this.basePlanId.hashCode()) * 31) * 31) + this.offerToken.hashCode()) * 31;
    }

    /**
     * Prints the offers and the full productDetails, so the string can be long.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("Subscription(productId=");
        sb.append(this.productId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", basePlanId=");
        sb.append(this.basePlanId);
        sb.append(", offers=");
        sb.append(this.offers);
        sb.append(", offerToken=");
        sb.append(this.offerToken);
        sb.append(", productDetails=");
        sb.append(this.productDetails);
        sb.append(')');
        return sb.toString();
    }
}
