/*
 * Value for one subscription offer: its id, token, tags and pricing phases in order. Equality and
 * hashing use all four fields. The constructor stores the lists it is given, so this object shares
 * them with whoever built it.
 */
package dev.norletor.haki.billing;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a subscription offer for a specific subscription
 *
 * @param id Offer id
 * @param offerToken Offer token
 * @param tags Offer tags
 * @param prices Offer prices
 */
public final class SubscriptionOffer {
    public final String offerId;
    public final String offerToken;
    public final List<String> tags;
    public final List<Price> prices;

    /**
     * Argument order is tags, id, prices, token, which differs from the field order. Since id and
     * token are both Strings, swapping them would still compile.
     */
    public SubscriptionOffer(ArrayList tags, String id, ArrayList prices, String offerToken) {
        this.offerId = id;
        this.offerToken = offerToken;
        this.tags = tags;
        this.prices = prices;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriptionOffer)) {
            return false;
        }
        SubscriptionOffer subscriptionOffer = (SubscriptionOffer) other;
        if (!Intrinsics.areEqual(this.offerId, subscriptionOffer.offerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offerToken, subscriptionOffer.offerToken)) {
            return false;
        }
        // List equality goes element by element in order, so the same phases in another order make
        // a different offer.
        if (!Intrinsics.areEqual(this.tags, subscriptionOffer.tags)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.prices, subscriptionOffer.prices)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines offerId, offerToken, tags and prices with multiplier 31, matching the fields
        // that equals compares; a null field makes this throw.
        return this.prices.hashCode() + ((this.tags.hashCode() + ((this.offerId.hashCode() * 31) + this.offerToken.hashCode()) * 31) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Offer(id=");
        sb.append(this.offerId);
        sb.append(", offerToken=");
        sb.append(this.offerToken);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", prices=");
        return sb.append(this.prices).append(')').toString();
    }
}
