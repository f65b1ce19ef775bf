/*
 * Receives Play Billing purchase updates for the premium fragment, records premium status in app
 * preferences and turns the ad manager's flow off for premium users, then confirms and closes the
 * fragment after a successful purchase.
 */
package com.zentelin.launcherios.ui.premium;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.zentelin.launcherios.startup.AppPreferences;

import dev.norletor.haki.Haki;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {

    @NonNull
    public final PremiumFragment fragment;

    public PurchaseUpdateListener(@NonNull final PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPurchasesUpdated(@NonNull final BillingResult billingResult, @Nullable final List list) {
        Intrinsics.checkNotNullParameter(billingResult, "p0");
        boolean contains;
        if (list != null && !list.isEmpty()) {
            final ArrayList list2 = new ArrayList<Integer>(list.size());
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                list2.add(((Purchase)iterator.next()).getPurchaseState());
            }
            // Premium means at least one purchase has state 1, Play Billing's PURCHASED state; a
            // null or empty list gives false.
            contains = list2.contains(1);
        }
        else {
            contains = false;
        }
        // false is written as well, so an update without a purchased item clears premium and
        // re-enables the ad flow.
        AppPreferences.Companion.getInstance().setPremium(contains);
        Haki.getAdManager().enableFlow.setValue(!contains);
        if (contains) {
            Toast.makeText(this.fragment.requireContext(), (CharSequence)"Purchase success", 0).show();
            PremiumFragment.Companion.handleClose(this.fragment);
        }
    }
}
