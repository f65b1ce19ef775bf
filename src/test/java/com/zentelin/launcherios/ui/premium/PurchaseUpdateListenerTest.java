/*
 * Calls PurchaseUpdateListener.onPurchasesUpdated directly with a USER_CANCELED result and an
 * empty purchase list, after forcing the premium flag on and ads off. It expects both to be reset:
 * premium false and the ad manager's enableFlow true.
 */
package com.zentelin.launcherios.ui.premium;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.zentelin.launcherios.startup.AppPreferences;

import dev.norletor.haki.Haki;
import dev.norletor.haki.HakiTestApp;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The premium check stays in force: an update that buys nothing leaves the app unpaid, with ads on.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseUpdateListenerTest {

    @Test
    public void anUpdateWithoutPurchasesKeepsTheAppUnpaidAndItsAdsOn() {
        HakiTestApp.start();
        // Starting from the opposite state makes the reset visible; if the defaults were used, the
        // asserts could pass without the listener doing anything.
        AppPreferences.Companion.getInstance().setPremium(true);
        Haki.getAdManager().enableFlow.setValue(false);
        BillingResult cancelled = BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build();

        new PurchaseUpdateListener(new PremiumFragment()).onPurchasesUpdated(cancelled, Collections.emptyList());

        assertEquals(false, AppPreferences.Companion.getInstance().isPremium());
        assertEquals(Boolean.TRUE, Haki.getAdManager().enableFlow.getValue());
    }
}
