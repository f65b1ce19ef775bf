/*
 * Receives the billing library's answers to a product details query and a purchases query, and
 * hands the outcome to one suspended coroutine. For product details it builds the same app types
 * as BillingProduct.from, reading the library's fields itself. Entries whose d equals "inapp"
 * become InAppProduct. Every other entry with a non-null h list yields one SubscriptionProduct per
 * entry without an offer id, each carrying the offers that share its base plan id. In either
 * callback, a nonzero a_4 resumes with an empty list instead of the data.
 */
package dev.norletor.haki.billing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.task.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import app.task.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

import kotlin.collections.EmptyList;
import kotlin.collections.s_2;
import kotlin.jvm.internal.Intrinsics;

public final class BillingResponseHandler implements ProductDetailsResponseListener, PurchasesResponseListener {
    /**
     * Shared by both callbacks, and a Kotlin continuation may be resumed only once, so each
     * handler instance should serve a single query.
     */
    public final kotlin.coroutines.Continuation continuation;

    public BillingResponseHandler(kotlinx.coroutines.h_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetailsList) {
        kotlin.coroutines.Continuation resultContinuation = this.continuation;
        // Any nonzero a_4 ends the query with an empty list, so the caller sees the same result as
        // for a query that returned no products.
        if (result.a_4 != 0) {
            resultContinuation.resumeWith(EmptyList.INSTANCE);
            return;
        }
        List products = new ArrayList();
        for (ProductDetails productDetails : productDetailsList) {
            if (Intrinsics.areEqual(productDetails.d, "inapp")) {
                OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
                // Each value gets a default when the one-time offer or its field is null: amount
                // 0, currency "USD", and empty formatted text. An in-app Price never has a billing
                // period.
                long amount = offerDetails != null ? offerDetails.b : 0L;
                OneTimePurchaseOfferDetails offerDetails2 = productDetails.getOneTimePurchaseOfferDetails();
                String priceCurrencyCode;
                if (offerDetails2 == null || (priceCurrencyCode = offerDetails2.c) == null) {
                    priceCurrencyCode = "USD";
                }
                OneTimePurchaseOfferDetails offerDetails3 = productDetails.getOneTimePurchaseOfferDetails();
                String formatted;
                if (offerDetails3 == null || (formatted = offerDetails3.a) == null) {
                    formatted = "";
                }
                String billingPeriod = "";
                Price price = new Price(amount, priceCurrencyCode, formatted, billingPeriod);
                String productId = productDetails.c;
                String title = productDetails.e;
                products.add(new InAppProduct(productId, price, title, productDetails));
            } else {
                // An entry whose h list is null adds nothing to the result.
                List<SubscriptionOfferDetails> offerList = productDetails.h;
                if (offerList != null) {
                    if (offerList.size() > 1) {
                        s_2.k1(offerList, new com.airbnb.lottie.parser.moshi.d_2(6));
                    }
                    // One product is added per base plan, so a subscription with monthly and
                    // yearly plans yields two products that share productId and productDetails.
                    for (SubscriptionOfferDetails offer : offerList) {
                        // Only base plans (no offer id) become subscription products
                        if (offer.b == null) {
                            String basePlanId = offer.a;
                            PricingPhases pricingPhases = offer.d;
                            // Only the first pricing phase prices the base plan, and get(0) needs
                            // a nonempty phase list. A null first element falls back to 0, "USD"
                            // and empty strings.
                            PricingPhase priceInfo = (PricingPhase) pricingPhases.c.get(0);
                            long amount2 = priceInfo != null ? priceInfo.b : 0L;
                            List<PricingPhase> phaseList = pricingPhases.c;
                            String priceCurrencyCode2;
                            PricingPhase priceInfo2 = (PricingPhase) phaseList.get(0);
                            if (priceInfo2 == null || (priceCurrencyCode2 = priceInfo2.c) == null) {
                                priceCurrencyCode2 = "USD";
                            }
                            String formatted2;
                            PricingPhase priceInfo3 = (PricingPhase) phaseList.get(0);
                            if (priceInfo3 == null || (formatted2 = priceInfo3.a) == null) {
                                formatted2 = "";
                            }
                            String billingPeriod2;
                            PricingPhase priceInfo4 = (PricingPhase) phaseList.get(0);
                            if (priceInfo4 == null || (billingPeriod2 = priceInfo4.d) == null) {
                                billingPeriod2 = "";
                            }
                            Price price2 = new Price(amount2, priceCurrencyCode2, formatted2, billingPeriod2);
                            ArrayList matchingOffers = new ArrayList();
                            // Scans the whole list again, not only later entries. It keeps entries
                            // with the same base plan id and a non-null offer id, which leaves the
                            // base plan entry itself out.
                            for (Object candidate : offerList) {
                                SubscriptionOfferDetails it = (SubscriptionOfferDetails) candidate;
                                if (Intrinsics.areEqual(it.a, basePlanId) && it.b != null) {
                                    matchingOffers.add(candidate);
                                }
                            }
                            ArrayList subscriptionOffers = new ArrayList(kotlin.collections.r_2.j1(matchingOffers));
                            Iterator offerIterator = matchingOffers.iterator();
                            while (offerIterator.hasNext()) {
                                SubscriptionOfferDetails subscriptionOfferDetails = (SubscriptionOfferDetails) offerIterator.next();
                                String offerId = subscriptionOfferDetails.b;
                                if (offerId == null) {
                                    offerId = "";
                                }
                                ArrayList offerTags = subscriptionOfferDetails.e;
                                List<PricingPhase> offerPrices = subscriptionOfferDetails.d.c;
                                Iterable<PricingPhase> iterable = offerPrices;
                                ArrayList prices = new ArrayList(kotlin.collections.r_2.j1(iterable));
                                Iterator phaseIterator = iterable.iterator();
                                // Unlike the base plan, an offer keeps every pricing phase in
                                // order, e.g. an introductory phase followed by the full-price
                                // phase, with no defaults applied to its fields.
                                while (phaseIterator.hasNext()) {
                                    PricingPhase priceInfo5 = (PricingPhase) phaseIterator.next();
                                    String priceCurrencyCode3 = priceInfo5.c;
                                    String formatted3 = priceInfo5.a;
                                    String billingPeriod3 = priceInfo5.d;
                                    prices.add(new Price(priceInfo5.b, priceCurrencyCode3, formatted3, billingPeriod3));
                                }
                                String offerToken = subscriptionOfferDetails.c;
                                subscriptionOffers.add(new SubscriptionOffer(offerTags, offerId, prices, offerToken));
                            }
                            String productId2 = productDetails.c;
                            String title2 = productDetails.e;
                            // The product takes the base plan entry's own token, not an offer's;
                            // each offer carries its own token inside subscriptionOffers.
                            String offerToken2 = offer.c;
                            products.add(new SubscriptionProduct(productId2, title2, price2, basePlanId, subscriptionOffers, offerToken2, productDetails));
                        }
                    }
                }
            }
        }
        // Resumes with all products built, in the order of productDetailsList and, within one
        // subscription, in the order of offerList.
        resultContinuation.resumeWith(products);
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List products) {
        // Passes the purchase list through unchanged when a_4 is 0, and an empty list otherwise.
        this.continuation.resumeWith(result.a_4 == 0 ? products : EmptyList.INSTANCE);
    }
}
