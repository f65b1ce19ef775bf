/*
 * Wraps the Google Play Billing client so that the app can connect, query product details and
 * purchases, start purchase flows and acknowledge completed purchases. Each public suspend call
 * first goes through connect(), which reuses a connected client or starts a connection bounded by
 * a timeout. Callback-based library calls become suspend calls through suspendCancellableCoroutine
 * inside withTimeoutOrNull. A timeout or missing client yields an empty result, while a non-OK
 * response code throws BillingException. Purchase results arrive at onPurchasesUpdated, which may
 * acknowledge one purchase and then forwards the update to the optional listener.
 */
package dev.norletor.haki.billing

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import dev.norletor.haki.billing.BillingProduct as ProductDetails // the app's product, made from the library's details
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The manager registers itself as the client's purchases listener, so every purchase update passes
 * through onPurchasesUpdated before reaching the public listener.
 */
class HakiBillingManager(
    context: Application,
) : PurchasesUpdatedListener {

    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases()
        .setListener(this)
        .build()

    /**
     * The timeout applies to each connection attempt and to each query separately, so a query that
     * first has to connect can wait up to about 60 seconds in total.
     */
    private val timeoutMillis = 30_000L
    private val logTag = "IAP billing"
    /**
     * Receives every purchase update after the acknowledgement step; when it is null, updates are
     * only acknowledged.
     */
    var listener: PurchasesUpdatedListener? = null

    // ── Internal connection ───────────────────────────────────────────────────

    /**
     * Returns the connected client, or null when the connection does not finish in time.
     */
    suspend fun connect(): BillingClient? {
        // Returning early when already connected avoids starting a second connection for each
        // call.
        if (billingClient.connectionState == BillingClient.ConnectionState.CONNECTED) {
            return billingClient
        }
        var connectedClient: BillingClient? = null
        // On timeout, withTimeoutOrNull returns null and connectedClient stays null, so callers
        // get null rather than an exception. A failed setup resumes with BillingException, which
        // propagates out of connect().
        withTimeoutOrNull(timeoutMillis) {
            connectedClient = suspendCancellableCoroutine<BillingClient> { continuation ->
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {
                        // A later call to connect() starts a new connection.
                    }

                    override fun onBillingSetupFinished(result: BillingResult) {
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                            // The isActive check drops a success that arrives after the timeout
                            // has already cancelled the wait.
                            if (continuation.isActive) continuation.resume(billingClient)
                        } else {
                            continuation.resumeWithException(BillingException(result))
                        }
                    }
                })
            }
        }
        return connectedClient
    }

    // ── Product details ───────────────────────────────────────────────────────

    suspend fun queryProductDetails(
        productIds: List<String>,
        @BillingClient.ProductType productType: String,
    ): List<ProductDetails> {
        // An empty id list returns at once, without connecting or calling the library.
        if (productIds.isEmpty()) return emptyList()
        val billingClient = connect()

        val params = QueryProductDetailsParams.newBuilder().setProductList(
            productIds.map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build()
            }
        ).build()

        var productDetails: List<ProductDetails>? = null
        withTimeoutOrNull(timeoutMillis) {
            productDetails = suspendCancellableCoroutine<List<ProductDetails>?> { continuation ->
                if (billingClient == null) {
                    continuation.resume(null)
                    return@suspendCancellableCoroutine
                }
                billingClient.queryProductDetailsAsync(params) { result, productDetailsList ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (continuation.isActive) {
                            // Each library details object is wrapped through ProductDetails.from,
                            // keeping the order of the library's list.
                            continuation.resume(productDetailsList.map { ProductDetails.from(it) })
                        }
                    } else {
                        continuation.resumeWithException(BillingException(result))
                    }
                }
            }
        }
        return productDetails ?: emptyList()
    }

    suspend fun querySubscriptions(productIds: List<String>): List<SubscriptionProduct> {
        // The query runs as SUBS, and any result that is not a SubscriptionProduct is dropped.
        return queryProductDetails(productIds, BillingClient.ProductType.SUBS).mapNotNull {
            if (it is SubscriptionProduct) it else null
        }
    }

    // ── Purchase ──────────────────────────────────────────────────────────────

    /**
     * Launches the Google Play billing flow for the given product/offer.
     *
     * The purchase update callback is delivered via [onPurchasesUpdated].
     */
    suspend fun purchase(
        activity: Activity,
        productDetails: ProductDetails,
        offer: SubscriptionOffer?,
    ) {
        val billingClient = connect()

        val productParamBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails.productDetails)

        // An explicit offer's token takes precedence; when offer is null, the product's own
        // offerToken is used instead.
        val offerToken = offer?.offerToken ?: productDetails.offerToken

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    productParamBuilder.setOfferToken(offerToken).build()
                )
            )
            .build()

        // When connect() returned null, no flow starts and the call returns normally; the purchase
        // outcome only arrives later through onPurchasesUpdated.
        billingClient?.launchBillingFlow(activity, billingFlowParams)
    }

    // ── Query purchases ───────────────────────────────────────────────────────

    /**
     * Queries all purchases of a specific product type.
     *
     *
     * @throws BillingException if the query fails.
     */
    suspend fun queryPurchasesByType(
        @BillingClient.ProductType productType: String
    ): List<Purchase> {
        val billingClient = connect()
        // As with product details, a missing client or a timeout leaves this null and produces an
        // empty list.
        var purchases: List<Purchase>? = null
        withTimeoutOrNull(timeoutMillis) {
            purchases = suspendCancellableCoroutine<List<Purchase>?> { continuation ->
                if (billingClient == null) {
                    continuation.resume(null)
                    return@suspendCancellableCoroutine
                }
                val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
                billingClient.queryPurchasesAsync(params) { result, purchaseList ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (continuation.isActive) continuation.resume(purchaseList)
                    } else {
                        continuation.resumeWithException(BillingException(result))
                    }
                }
            }
        }
        return purchases ?: emptyList()
    }

    /**
     * Queries all purchases (both subscriptions and in-app products).
     *
     *
     * @throws BillingException if either query fails.
     */
    suspend fun queryAllPurchases(): Collection<Purchase> {
        // The queries run one after the other, so if the subscription query throws, the in-app
        // query never runs. The result lists subscriptions first, then in-app purchases.
        val subscriptions = queryPurchasesByType(BillingClient.ProductType.SUBS)
        val inApps = queryPurchasesByType(BillingClient.ProductType.INAPP)

        return subscriptions + inApps
    }

    // ── Purchase callback ─────────────────────────────────────────────────────

    override fun onPurchasesUpdated(
        result: BillingResult, purchases: MutableList<Purchase>?,
    ) {
        // Only the first purchase in the PURCHASED state is considered; pending purchases and any
        // later purchased entries are not acknowledged here.
        purchases?.find { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.let { purchase ->
            if (!purchase.isAcknowledged) {
                // The acknowledgement is asynchronous, so the listener below is called before its
                // result is known.
                acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                        .build()
                )
            }
        }

        // Updates are forwarded whatever the response code, including a null purchase list.
        listener?.onPurchasesUpdated(result, purchases)
    }


    private fun acknowledgePurchase(
        params: AcknowledgePurchaseParams,
    ) {
        // A failed acknowledgement is only logged through logWarn.
        billingClient.acknowledgePurchase(params) { result ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                logWarn { "Failed to acknowledge purchase: $result" }
            }
        }
    }
}
