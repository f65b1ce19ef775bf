/*
 * Defines what every product exposes (offer token, price, library details, id) and turns the
 * billing library's ProductDetails into an InAppProduct or a SubscriptionProduct. A product type
 * of exactly "inapp" becomes an in-app item priced from its one-time offer. Any other type is read
 * as a subscription, built from the first entry without an offer id together with the offered
 * entries that share its base plan id. The private price helper maps one pricing phase to a Price,
 * billing period included.
 */
package dev.norletor.haki.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

public abstract class BillingProduct {
    public abstract String getOfferToken();
    public abstract Price getPrice();
    public abstract ProductDetails getProductDetails();
    public abstract String getProductId();

    /**
     * The app's product for the library's details: an in-app item, or a subscription by its first
     * base plan with that plan's offers. Null for a subscription without a base plan.
     */
    public static BillingProduct from(ProductDetails details) {
        if ("inapp".equals(details.getProductType())) {
            ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
            // A missing one-time offer still yields a Price of 0 "USD" with empty text and period,
            // so callers never receive a null price.
            Price price = offer == null ? new Price(0L, "USD", "", "")
                    : new Price(offer.getPriceAmountMicros(), offer.getPriceCurrencyCode(), offer.getFormattedPrice(), "");
            return new InAppProduct(details.getProductId(), price, details.getTitle(), details);
        }
        if (details.getSubscriptionOfferDetails() == null) {
            return null;
        }
        // Returns on the first base plan, so later base plans never become products here, unlike
        // BillingResponseHandler, which adds one product per base plan.
        for (ProductDetails.SubscriptionOfferDetails plan : details.getSubscriptionOfferDetails()) {
            if (plan.getOfferId() != null) {
                continue;
            }
            ArrayList<SubscriptionOffer> offers = new ArrayList<>();
            for (ProductDetails.SubscriptionOfferDetails offer : details.getSubscriptionOfferDetails()) {
                // E.g. entries monthly, yearly and monthly/trial give the monthly product a single
                // offer, trial, while yearly is ignored.
                if (offer.getOfferId() != null && offer.getBasePlanId().equals(plan.getBasePlanId())) {
                    ArrayList<Price> prices = new ArrayList<>();
                    for (ProductDetails.PricingPhase phase : offer.getPricingPhases().getPricingPhaseList()) {
                        prices.add(price(phase));
                    }
                    offers.add(new SubscriptionOffer(new ArrayList<>(offer.getOfferTags()), offer.getOfferId(), prices, offer.getOfferToken()));
                }
            }
            // Only the first pricing phase prices the plan itself, while each offer keeps all of
            // its phases.
            Price price = price(plan.getPricingPhases().getPricingPhaseList().get(0));
            return new SubscriptionProduct(details.getProductId(), details.getTitle(), price, plan.getBasePlanId(), offers, plan.getOfferToken(), details);
        }
        return null;
    }

    private static Price price(ProductDetails.PricingPhase phase) {
        return new Price(phase.getPriceAmountMicros(), phase.getPriceCurrencyCode(), phase.getFormattedPrice(), phase.getBillingPeriod());
    }
}
