/*
 * Receives product details for one product type and moves their handling to the worker executor as
 * an h_2 task. It carries what that task needs: the product type, billing client, utilities,
 * purchase callback, purchase history records and shared tracker. The tracker also uses this
 * object as its pending-request key, which h_2 removes when done.
 */
package io.appmetrica.analytics.billingv6.impl;

import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider;

import java.util.List;

import app.functions.Action;
import app.task.BillingDispatcher;
import app.task.BillingResult;
import app.task.ProductDetailsResponseListener;

public final class k_2 implements ProductDetailsResponseListener {

    public final String a;
    public final BillingDispatcher b;
    public final UtilsProvider c;
    public final Action d;
    public final List e;
    public final g f;

    public k_2(final String productType,
               final BillingDispatcher billingClient,
               final UtilsProvider utilsProvider,
               final m_2 purchaseCallback,
               final List products,
               final g tracker) {
        this.a = productType;
        this.b = billingClient;
        this.c = utilsProvider;
        this.d = purchaseCallback;
        this.e = products;
        this.f = tracker;
    }

    @Override
    public final void onProductDetailsResponse(final BillingResult billingResult,
                                               final List productDetails) {
        // The response is not handled on the calling thread. All work, including the tracker
        // removal, happens later in h_2.
        c.getWorkerExecutor().execute(new h_2(this, billingResult, productDetails));
    }
}
