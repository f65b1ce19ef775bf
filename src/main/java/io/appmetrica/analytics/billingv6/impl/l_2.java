/*
 * Processes a purchase history result on the worker executor. Every product ID of every record
 * becomes a BillingInfo, and the update policy decides which of them need updating. For those, it
 * starts a product details query; if there are none, it passes both maps to t_2.a. The finished
 * p_2 task is always removed from the tracker at the end, after any follow-up task has been added.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.PurchaseHistoryRecord;

import io.appmetrica.analytics.billinginterface.internal.BillingInfo;
import io.appmetrica.analytics.billinginterface.internal.ProductType;
import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider;
import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.task.BillingDispatcher;
import app.task.BillingResult;

import kotlin.collections.v_2;
import kotlin.jvm.internal.Intrinsics;

public final class l_2 extends SafeRunnable {

    public final p_2 a;
    public final BillingResult b_3;
    public final List c;

    public l_2(final p_2 task,
               final BillingResult billingResult,
               final List purchaseHistoryRecords) {
        this.a = task;
        this.b_3 = billingResult;
        this.c = purchaseHistoryRecords;
    }

    @Override
    public final void runSafety() {
        final p_2 purchaseQueryTask = a;
        BillingResult billingResult = this.b_3;
        List purchaseHistoryRecords = this.c;
        purchaseQueryTask.getClass();
        // A non-zero code or a null record list skips all processing; only the tracker removal
        // below still runs.
        if (billingResult.responseCode == 0 && purchaseHistoryRecords != null) {
            Map<String, BillingInfo> map2 = new LinkedHashMap<>();

            // Keyed by product ID. If records R1 with IDs x,y and R2 with y arrive in that order,
            // the map holds x from R1 and y from R2, because a later put replaces the value.
            for (Object purchaseHistoryRecord : purchaseHistoryRecords) {
                PurchaseHistoryRecord record = (PurchaseHistoryRecord) purchaseHistoryRecord;
                for (String sku : (ArrayList<String>) record.a()) {
                    // The task's product type maps "inapp" to INAPP, "subs" to SUBS and any other
                    // value to UNKNOWN. The last argument is always 0L.
                    BillingInfo billingInfo = new BillingInfo(
                        Intrinsics.areEqual(
                            purchaseQueryTask.d,
                            "inapp"
                        ) ? ProductType.INAPP : Intrinsics.areEqual(
                            purchaseQueryTask.d,
                            "subs"
                        ) ? ProductType.SUBS : ProductType.UNKNOWN,
                        sku,
                        record.b(),
                        record.c.optLong("purchaseTime"),
                        0L
                    );
                    map2.put(billingInfo.productId, billingInfo);
                }
            }

            // The policy receives the task's config, the freshly built map and the stored info
            // manager. The map it returns decides which branch follows.
            Map<String, BillingInfo> billingInfoToUpdate = purchaseQueryTask.c.getUpdatePolicy()
                .getBillingInfoToUpdate(
                    purchaseQueryTask.a,
                    map2,
                    purchaseQueryTask.c.getBillingInfoManager()
                );
            if (!billingInfoToUpdate.isEmpty()) {
                // Only the IDs chosen by the policy go into the details query, while the k_2 task
                // receives the full purchase history record list.
                final List newSkusPurchases = v_2.X1(billingInfoToUpdate.keySet());
                final m_2 callback = new m_2(map2, billingInfoToUpdate, purchaseQueryTask);
                String productType = purchaseQueryTask.d;
                BillingDispatcher billingClient = purchaseQueryTask.b;
                UtilsProvider utilsProvider = purchaseQueryTask.c;
                g tracker = purchaseQueryTask.e;
                final k_2 pendingPurchaseDetailsTask = new k_2(
                    productType,
                    billingClient,
                    utilsProvider,
                    callback,
                    purchaseHistoryRecords,
                    tracker
                );
                // Registered before o_2 is posted and before this task removes itself below, so
                // the tracker set never empties in between.
                tracker.c.add(pendingPurchaseDetailsTask);
                purchaseQueryTask.c.getUiExecutor()
                    .execute(
                        new o_2(
                            purchaseQueryTask,
                            newSkusPurchases,
                            pendingPurchaseDetailsTask
                        )
                    );
            } else {
                // With nothing to update, both maps, the product type and the info manager go
                // straight to t_2.a, with no further billing call.
                t_2.a(
                    map2,
                    billingInfoToUpdate,
                    purchaseQueryTask.d,
                    purchaseQueryTask.c.getBillingInfoManager()
                );
            }
        }
        // Runs after both branches and after the early skip, releasing this query from the
        // tracker.
        p_2 task = this.a;
        task.e.a(task);
    }
}
