/*
 * Immutable value for one price: amount, currency code, display text and billing period, compared
 * and hashed by all four. BillingProduct.from fills the amount from the library's micro-unit
 * values, so 1990000 means 1.99 of the currency. In-app prices carry an empty billingPeriod.
 */
package dev.norletor.haki.billing;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents price
 *
 * @param price Price number
 * @param currency Price currency
 * @param format String representation of the price
 * @param billingPeriod Billing period
 */
public final class Price {
    public final long price;
    public final String currency;
    public final String format;
    public final String billingPeriod;

    public Price(long price, String currency, String format, String billingPeriod) {
        this.price = price;
        this.currency = currency;
        this.format = format;
        this.billingPeriod = billingPeriod;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Price)) {
            return false;
        }
        Price price = (Price) other;
        // Amounts compare as exact longs, so two prices with the same display text but different
        // amounts are unequal.
        if (this.price != price.price) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, price.currency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.format, price.format)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.billingPeriod, price.billingPeriod)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the four fields with multiplier 31 in equals order. currency, format and
        // billingPeriod must be non-null here, whereas equals accepts nulls.
        return this.billingPeriod.hashCode() + ((((Long.hashCode(this.price) * 31) + this.currency.hashCode()) * 31) + this.format.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Price(price=");
        sb.append(this.price);
        sb.append(", currency=");
        sb.append(this.currency);
        sb.append(", format=");
        sb.append(this.format);
        sb.append(", billingPeriod=");
        return sb.append(this.billingPeriod).append(')').toString();
    }
}
