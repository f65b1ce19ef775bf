/*
 * Immutable value holding the premium screen's product list, selected item index and whether a
 * trial is offered, with equality over all three fields and a masked copy helper for deriving a
 * changed state.
 */
package com.zentelin.launcherios.ui.premium;

import androidx.annotation.NonNull;

import dev.norletor.haki.billing.BillingProduct;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PelnoZoState {

    @NonNull
    public final List<BillingProduct> products;
    public final int selectedItem;
    public final boolean hasTrial;

    public PelnoZoState(int selectedItem, @NonNull List<? extends BillingProduct> products, boolean hasTrial) {
        Intrinsics.checkNotNullParameter(products, "product");
        // The caller's list is stored as given, not copied.
        this.products = (List<BillingProduct>) products;
        this.selectedItem = selectedItem;
        this.hasTrial = hasTrial;
    }

    // Each set bit in mask keeps the corresponding value of the given state
    public static PelnoZoState copy(PelnoZoState state, List<? extends BillingProduct> products, int selectedItem, boolean hasTrial, int mask) {
        // Example: mask 5 (bits 1 and 4) keeps the old products and hasTrial but takes the new
        // selectedItem; mask 0 takes every argument as passed.
        if ((mask & 1) != 0) {
            products = state.products;
        }
        int newSelectedItem = (mask & 2) != 0 ? state.selectedItem : selectedItem;
        boolean newHasTrial = (mask & 4) != 0 ? state.hasTrial : hasTrial;
        Intrinsics.checkNotNullParameter(products, "product");
        return new PelnoZoState(newSelectedItem, products, newHasTrial);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PelnoZoState)) {
            return false;
        } else {
            PelnoZoState state = (PelnoZoState) other;
            if (!Intrinsics.areEqual(this.products, state.products)) {
                return false;
            } else if (this.selectedItem != state.selectedItem) {
                return false;
            } else {
                return this.hasTrial == state.hasTrial;
            }
        }
    }

    public final int hashCode() {
        // Combines products, selectedItem and hasTrial in that order; e.g. a products hash of 0,
        // selectedItem 1 and hasTrial false give (0*31+1)*31+1237 = 1268.
        return (this.products.hashCode() * 31 + this.selectedItem) * 31 + Boolean.hashCode(this.hasTrial);
    }

    public final String toString() {
        return "UiState(product=" + this.products + ", selectItem=" + this.selectedItem + ", hasTrial=" + this.hasTrial + ")";
    }
}
