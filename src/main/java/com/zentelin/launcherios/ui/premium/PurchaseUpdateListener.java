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

import a6.b;

import kotlin.collections.r_2;

import kotlinx.coroutines.flow.o0_2;

import app.task.i_2;
import app.task.s_2;

/**
 * Receives purchase updates for PremiumFragment and stores whether anything counts as purchased.
 */
public final class PurchaseUpdateListener implements s_2 {

    @NonNull
    public final PremiumFragment fragment;

    public PurchaseUpdateListener(@NonNull final PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPurchasesUpdated(@NonNull final i_2 billingResult, @Nullable final List list) {
        b.j(billingResult, "p0");
        boolean contains;
        // A null or empty list counts as not purchased, so the stored flag is set to false.
        if (list != null && !list.isEmpty()) {
            final ArrayList list2 = new ArrayList<Integer>(r_2.j1((Iterable<?>)list));
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                list2.add(((Purchase)iterator.next()).b());
            }
            // Purchased only when some element of list2 equals Integer 1. The int argument is
            // autoboxed, so this is a value match.
            contains = list2.contains(1);
        }
        else {
            contains = false;
        }
        // The stored flag and the ad enable flow are always updated together. Ads are enabled
        // exactly when nothing counts as purchased.
        final AppPreferences preferences = AppPreferences.Companion.getInstance();
        preferences.setPremium(contains);
        ((o0_2) Haki.getAdManager().enableFlow).j(!contains);
        if (contains) {
            Toast.makeText(this.fragment.requireContext(), (CharSequence)"Purchase success", 0).show();
            PremiumFragment.handleClose(this.fragment);
        }
    }
}
