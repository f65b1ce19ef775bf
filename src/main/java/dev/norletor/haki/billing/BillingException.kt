package dev.norletor.haki.billing

import com.android.billingclient.api.BillingResult

/**
 * A billing call that answered with a response code other than OK.
 */
class BillingException(val result: BillingResult) :
    Exception("Billing failed with code ${result.responseCode}: ${result.debugMessage}")
