/*
 * Keeps an in-memory copy of stored billing info, keyed by productId, together with the first
 * in-app check flag. Storage is read once, in the constructor, and reads are served from memory.
 * Each change writes the whole set back.
 */
package io.appmetrica.analytics.billingv6.impl;

import androidx.annotation.WorkerThread;

import io.appmetrica.analytics.billinginterface.internal.BillingInfo;
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoManager;
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoStorage;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.v_2;

public final class e_2 implements BillingInfoManager {

    public final BillingInfoStorage a;
    public boolean b;
    public final LinkedHashMap c;

    public e_2(BillingInfoStorage storage) {
        this.a = storage;
        this.b = storage.isFirstInappCheckOccurred();
        List<BillingInfo> billingInfo = storage.getBillingInfo();
        LinkedHashMap linkedHashMap = new LinkedHashMap();

        // If two stored entries share a productId, the later one replaces the value but keeps the
        // earlier position in the map.
        for (Object next : billingInfo) {
            linkedHashMap.put(((BillingInfo) next).productId, next);
        }

        this.c = linkedHashMap;
    }

    @Override
    @WorkerThread
    public final BillingInfo get(String productId) {
        return (BillingInfo) this.c.get(productId);
    }

    @Override
    @WorkerThread
    public final boolean isFirstInappCheckOccurred() {
        return this.b;
    }

    @Override
    @WorkerThread
    public final void markFirstInappCheckOccurred() {
        // Only the first call persists; later calls change nothing and skip the write.
        if (!this.b) {
            this.b = true;
            this.a.saveInfo(v_2.X1(this.c.values()), this.b);
        }

    }

    @Override
    @WorkerThread
    public final void update(Map<String, ? extends BillingInfo> billingInfoToUpdate) {
        Collection collection = billingInfoToUpdate.values();

        // Entries overwrite by productId and new ones are appended. For example, stored A,B
        // updated with B',C leaves A,B',C. The whole map is then saved, even for an empty update.
        for (Object next : collection) {
            c.put(((BillingInfo) next).productId, next);
        }

        a.saveInfo(v_2.X1(c.values()), b);
    }
}
