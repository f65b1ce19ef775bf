/*
 * Orders two kinds of list with one comparator, and mode picks the rule. Mode 0 takes a list of
 * package names in extra and ranks ItemApplication entries by their index in that list. Listed
 * entries come before unlisted ones, and unlisted entries are compared by lowercase label. Any
 * other mode takes an array of selector functions in extra and compares by the first selector
 * whose values differ, so later selectors only break ties.
 */
package com.zentelin.launcherios.utils;

import com.zentelin.launcherios.data.model.ItemApplication;

import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppComparator implements Comparator {
    /**
     * 0 selects package-list ordering and any other value selects selector ordering; extra must
     * hold the matching type or the cast below fails.
     */
    public final int mode;
    public final Object extra;

    public AppComparator(Object obj, int i2) {
        this.mode = i2;
        this.extra = obj;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (this.mode) {
            case 0: {
                List list = (List) this.extra;
                ItemApplication item1 = (ItemApplication) obj1;
                ItemApplication item2 = (ItemApplication) obj2;
                Intrinsics.checkNotNullParameter(list, "$pkgDefault");
                int index1 = list.indexOf(item1.getPkg());
                int index2 = list.indexOf(item2.getPkg());
                // Default packages come first in their list order, the rest by label.
                int result = -1;
                if (index1 != -1 && index2 != -1) {
                    result = Intrinsics.compare(index1, index2);
                } else if (index1 == -1) {
                    result = index2 != -1 ? 1
                            : item1.getLabelLowerCase().compareTo(item2.getLabelLowerCase());
                }
                return result;
            }
            default: {
                kotlin.jvm.functions.Function1[] adLoadCallbackArr = (kotlin.jvm.functions.Function1[]) this.extra;
                Intrinsics.checkNotNullParameter(adLoadCallbackArr, "$selectors");
                // Stays 0 when every selector returns equal values or the array is empty, so such
                // elements count as equal.
                int i2 = 0;
                for (kotlin.jvm.functions.Function1 adLoadCallback : adLoadCallbackArr) {
                    int v2 = kotlin.comparisons.ComparisonsKt.compareValues((Comparable) adLoadCallback.invoke(obj1), (Comparable) adLoadCallback.invoke(obj2));
                    if (v2 != 0) {
                        i2 = v2;
                        break;
                    }
                }
                return i2;
            }
        }
    }
}
