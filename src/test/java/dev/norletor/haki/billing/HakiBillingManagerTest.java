/*
 * Exercises HakiBillingManager against the Robolectric application, where no billing service is
 * connected. Its suspend queries are called through runBlocking with the continuation passed by
 * hand. A purchase query is expected to end in a BillingException that carries
 * BILLING_UNAVAILABLE. An empty product id list should return an empty list. onPurchasesUpdated
 * should pass its purchases unchanged to the listener set with setListener.
 */
package dev.norletor.haki.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Play Billing wrapper: no store on the device means no purchases and no premium. */
@RunWith(RobolectricTestRunner.class)
public class HakiBillingManagerTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets its own manager.
     */
    private final HakiBillingManager manager = new HakiBillingManager(RuntimeEnvironment.getApplication());

    @Test
    public void storeUnreachable_purchaseQueryFailsSoNothingIsPaid() throws Exception {
        try {
            // runBlocking rethrows the exception that the suspend query ends with, so it lands in
            // the catch below.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> manager.queryAllPurchases(cont));
            // Reached only if the query returned normally, which the test treats as a failure.
            fail("the store answered");
        } catch (Exception e) {
            assertTrue(e instanceof BillingException);
            assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, ((BillingException) e).getResult().getResponseCode());
        }
    }

    @Test
    public void noProductIds_noQuery() throws Exception {
        // With no product ids the call returns an empty list, and the test checks only that the
        // list is equal to an empty one.
        Object products = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> manager.querySubscriptions(Collections.emptyList(), cont));
        assertEquals(Collections.emptyList(), products);
    }

    @Test
    public void purchaseUpdate_reachesTheListener() throws Exception {
        List<Purchase> seen = new ArrayList<>();
        // The listener takes the billing result and the purchase list, and records every purchase
        // it receives.
        manager.setListener((result, purchases) -> seen.addAll(purchases));
        // The Purchase is built from its JSON and an empty signature. Its getProducts must then
        // list subs_premium from that JSON.
        Purchase purchase = new Purchase("{\"orderId\":\"o1\",\"productId\":\"subs_premium\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":false}", "");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // Called directly, as the billing client calls its purchase listener, with an OK result
        // and a mutable list.
        manager.onPurchasesUpdated(ok, new ArrayList<>(Collections.singletonList(purchase)));
        assertEquals(1, seen.size());
        // assertSame shows that the listener received the very object that was passed in.
        assertSame(purchase, seen.get(0));
        assertTrue(seen.get(0).getProducts().contains("subs_premium"));
    }
}
