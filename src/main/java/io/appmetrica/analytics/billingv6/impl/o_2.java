/*
 * On the UI executor, queries product details for a list of IDs of the query's product type and
 * delivers them to the k_2 callback. If the billing client is not enabled, it posts n_2 with the
 * same query and callback to the worker executor instead.
 */
package io.appmetrica.analytics.billingv6.impl;

import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

import app.params.ProductDetailsParamsBuilder;
import app.task.BillingDispatcher;
import app.task.QueryProductDetailsParams;

public final class o_2 extends SafeRunnable {

    public final p_2 a;
    public final List b;
    public final k_2 c;

    public o_2(final p_2 query,
               final List productIds,
               final k_2 callback) {
        this.a = query;
        this.b = productIds;
        this.c = callback;
    }

    @Override
    public final void runSafety() {
        if (a.b.isEnabled()) {
            p_2 query = a;
            BillingDispatcher billingClient = query.b;
            ProductDetailsParamsBuilder paramsBuilder = new ProductDetailsParamsBuilder((com.applovin.mediation.adapters.a) null);
            Iterable productIds = b;
            ArrayList products = new ArrayList<>(kotlin.collections.r_2.j1(productIds));
            // One product entry is built per ID, carrying the ID and the query's product type.
            // Entries follow the order of the ID list, and duplicate IDs are not removed.
            for (String productId : (Iterable<String>) productIds) {
                com.airbnb.lottie.parser.moshi.a productBuilder = new com.airbnb.lottie.parser.moshi.a(2, 0);
                productBuilder.d = productId;
                productBuilder.e = query.d;
                products.add(productBuilder.k());
            }
            paramsBuilder.setProductList(products);
            // The k_2 callback given here is the same object that l_2 already added to the
            // tracker.
            billingClient.queryProductDetails(new QueryProductDetailsParams(paramsBuilder), c);
        } else {
            a.c.getWorkerExecutor()
                .execute(new n_2(a, c));
        }
    }
}
