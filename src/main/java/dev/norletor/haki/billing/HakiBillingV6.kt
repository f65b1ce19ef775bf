/*
 * Turns the callback-based BillingClient API into suspend functions: each request runs inside
 * suspendCoroutineWithTimeout, and a listener object resumes the continuation with the result.
 * Product and purchase queries map a null result to an empty list, so callers always get a list.
 * The in-app, subscription, purchase-list and ownership helpers are built on getProductDetail and
 * getPurchaseByType with the "inapp" and "subs" type strings.
 */
package dev.norletor.haki.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import app.task.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

class HakiBillingV6(
    private val billingClient: BillingClient
) {
    suspend fun connect(): BillingState? {
        // The result is nullable, so callers must handle the case where no BillingState comes
        // back.
        return suspendCoroutineWithTimeout { continuation ->
            billingClient.startConnection(
                StateChangedBillingListener(this, continuation)
            )
        }
    }

    suspend fun getProductDetail(productIds: List<String>, productType: String): List<BillingProduct> {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                productIds.map {
                    // Each id becomes its own product entry, and all entries share the single
                    // productType passed in.
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(productType)
                        .build()
                }
            )
            .build()
        val productDetails = suspendCoroutineWithTimeout<List<ProductDetails>> { continuation ->
            billingClient.queryProductDetailsAsync(params, BillingResultListener(continuation))
        }
        // A null result becomes an empty list, and each ProductDetails is converted by
        // BillingProduct.from.
        return productDetails.orEmpty().map { BillingProduct.from(it) }
    }

    suspend fun getPurchaseByType(productType: String): List<Purchase> {
        val purchases = suspendCoroutineWithTimeout<List<Purchase>> { continuation ->
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(productType).build(),
                BillingResultListener(continuation)
            )
        }
        return purchases.orEmpty()
    }

    suspend fun getInApp(productIds: List<String>): List<InAppProduct> {
        // Only products that BillingProduct.from built as InAppProduct are kept, and any others
        // are dropped silently.
        return getProductDetail(productIds, "inapp")
            .filterIsInstance<InAppProduct>()
    }

    suspend fun getSubscription(productIds: List<String>): List<BillingProduct> {
        return getProductDetail(productIds, "subs")
    }

    suspend fun purchases(): List<Purchase> {
        // The two queries run one after the other, with in-app first and subscriptions second, and
        // the lists are concatenated.
        return getPurchaseByType("inapp") + getPurchaseByType("subs")
    }

    /**
     * Runs both purchase queries on every call and matches only on product id, so any purchase
     * listing that id counts.
     */
    suspend fun isPurchased(product: BillingProduct): Boolean {
        val purchases = purchases()
        return purchases.any {
            it.products.contains(product.productId)
        }
    }
}
