/*
 * Casts the extra argument to Cf and both compared objects to tf, then returns the result of Cf.a.
 * An argument of another type fails with ClassCastException.
 */
package com.zentelin.launcherios.utils;

import io.appmetrica.analytics.impl.Cf;
import io.appmetrica.analytics.impl.tf;

/**
 * AppComparator's kind 1: an R8-merged AppMetrica comparator (internals of another AppMetrica
 * version). No app code uses it; it stays out of the build (README).
 */
final class AppComparatorMetricaKind {
    static int compare(Object extra, Object obj1, Object obj2) {
                return Cf.a((Cf) extra, (tf) obj1, (tf) obj2);
    }
}
