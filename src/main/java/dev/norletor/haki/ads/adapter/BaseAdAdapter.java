/*
 * Base class for ad adapters. The constructor stores a unit id, rejects null, and unitId() returns
 * it as a final method that subclasses cannot override.
 */
package dev.norletor.haki.ads.adapter;

import dev.norletor.haki.ads.base.AdUnit;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAdAdapter implements AdUnit {
    public final String unitId;

    public BaseAdAdapter(String unitId) {
        Intrinsics.checkNotNullParameter(unitId, "unitId");
        this.unitId = unitId;
    }

    @Override // dev.norletor.haki.ads.base.AdUnit
    public final String unitId() {
        return this.unitId;
    }
}
