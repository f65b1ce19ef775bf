/*
 * Decorates an ad unit so that its activity is reported to Firebase Analytics, using ecommerce
 * events. Fullscreen show and lazyShow merge a PlacementFullscreenTracker into the caller's
 * listener. Inline getView merges an InlineTracker into the caller's listener, and each tracker
 * receives this instance. The logging methods build one item bundle per event from the same
 * fields: placement id as item id and name, placement ad type as category, unit id as variant and
 * network as brand. view_item and add_to_cart carry a nominal 1.0 USD, purchase carries the paid
 * amount, and track sends a custom event keyed by unit, type, network, placement and enable.
 */
package dev.norletor.haki.ads.mixin

import dev.norletor.haki.ads.base.AdResult
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.analytics.ktx.analytics as ktxAnalytics
import com.google.firebase.ktx.Firebase as KtxFirebase
import dev.norletor.haki.ads.base.AdUnit
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.fullscreen.FullscreenCallback
import dev.norletor.haki.ads.fullscreen.add
import dev.norletor.haki.ads.inline.InlineAdListener
import dev.norletor.haki.ads.inline.InlineAdSpec
import dev.norletor.haki.ads.inline.PassthroughInlineSpec
import dev.norletor.haki.ads.inline.add
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.extension.launchCoroutine
import dev.norletor.haki.plugin.LogTagDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import java.util.UUID

class PlacementTracker(placement: Placement, ad: AdUnit) : AbstractAdMixin(placement, ad) {
    override val log: Timber.Tree by LogTagDelegate("PlacementTracker")

    /**
     * Logs add_to_cart with a fixed value of 1.0 USD and one item of quantity 1, so counts rather
     * than money are meaningful here.
     */
    fun logAddToCart(inetwork: Network?) {
        Firebase.analytics.logEvent("add_to_cart") {
            param(FirebaseAnalytics.Param.CURRENCY, "USD")
            param(FirebaseAnalytics.Param.VALUE, 1.0)
            param(
                FirebaseAnalytics.Param.ITEMS, arrayOf(
                    Bundle().apply {
                        putString(FirebaseAnalytics.Param.ITEM_ID, placement.id)
                        putString(FirebaseAnalytics.Param.ITEM_NAME, placement.id)
                        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, placement.adType.get().toString())
                        putString(FirebaseAnalytics.Param.ITEM_VARIANT, ad.unitId())
                        // The brand falls back to the wrapped unit's network when the caller
                        // passes null, so a mediation network supplied by the caller wins over the
                        // unit's own.
                        putString(
                            FirebaseAnalytics.Param.ITEM_BRAND, inetwork?.toString()
                                ?: ad.network().toString()
                        )
                        putDouble(FirebaseAnalytics.Param.PRICE, 1.0)
                        putLong(FirebaseAnalytics.Param.QUANTITY, 1L)
                    }
                )
            )
        }
    }

    /**
     * Builds exactly the same payload as logAddToCart under the standard view_item event name.
     */
    fun logViewItem(inetwork: Network?) {
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM) {
            param(FirebaseAnalytics.Param.CURRENCY, "USD")
            param(FirebaseAnalytics.Param.VALUE, 1.0)
            param(
                FirebaseAnalytics.Param.ITEMS, arrayOf(
                    Bundle().apply {
                        putString(FirebaseAnalytics.Param.ITEM_ID, placement.id)
                        putString(FirebaseAnalytics.Param.ITEM_NAME, placement.id)
                        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, placement.adType.get().toString())
                        putString(FirebaseAnalytics.Param.ITEM_VARIANT, ad.unitId())
                        putString(
                            FirebaseAnalytics.Param.ITEM_BRAND, inetwork?.toString()
                                ?: ad.network().toString()
                        )
                        putDouble(FirebaseAnalytics.Param.PRICE, 1.0)
                        putLong(FirebaseAnalytics.Param.QUANTITY, 1L)
                    }
                )
            )
        }
    }

    /**
     * Handles two paid payload shapes and logs nothing for any other type, including null. Each
     * purchase gets a transaction id made of the placement id and a random UUID, so no two calls
     * share one.
     */
    fun logPurchase(paidObject: Any?, inetwork: Network?) {
        if (paidObject is AdValue) {
            // AdValue reports micros, so dividing by one million gives currency units; for
            // example, 1_250_000 micros becomes 1.25. The Float divisor is widened to Double.
            val value = paidObject.valueMicros.toDouble() / 1_000_000f
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.PURCHASE) {
                param(
                    FirebaseAnalytics.Param.TRANSACTION_ID,
                    "${placement.id}-${UUID.randomUUID()}"
                )
                // The currency comes from the AdValue itself, while the MaxAd branch below
                // hardcodes USD.
                param(FirebaseAnalytics.Param.CURRENCY, paidObject.currencyCode)
                param(FirebaseAnalytics.Param.VALUE, value)
                param(FirebaseAnalytics.Param.TAX, 0.0)
                param(FirebaseAnalytics.Param.SHIPPING, 0.0)
                param(FirebaseAnalytics.Param.AFFILIATION, "Haki")
                param(FirebaseAnalytics.Param.COUPON, "Haki")
                param(
                    FirebaseAnalytics.Param.ITEMS, arrayOf(
                        Bundle().apply {
                            putString(FirebaseAnalytics.Param.ITEM_ID, placement.id)
                            putString(FirebaseAnalytics.Param.ITEM_NAME, placement.id)
                            putString(
                                FirebaseAnalytics.Param.ITEM_CATEGORY, placement.adType.get()
                                    .toString()
                            )
                            putString(FirebaseAnalytics.Param.ITEM_VARIANT, ad.unitId())
                            putString(
                                FirebaseAnalytics.Param.ITEM_BRAND, inetwork?.toString()
                                    ?: ad.network().toString()
                            )
                            putDouble(FirebaseAnalytics.Param.PRICE, value)
                            putLong(FirebaseAnalytics.Param.QUANTITY, 1L)
                        }
                    )
                )
            }
        } else if (paidObject is MaxAd) {
            // A MaxAd's revenue is used as is for both the event value and the item price, without
            // any micros conversion.
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.PURCHASE) {
                param(
                    FirebaseAnalytics.Param.TRANSACTION_ID,
                    "${placement.id}-${UUID.randomUUID()}"
                )
                param(FirebaseAnalytics.Param.CURRENCY, "USD")
                param(FirebaseAnalytics.Param.VALUE, paidObject.revenue)
                param(FirebaseAnalytics.Param.TAX, 0.0)
                param(FirebaseAnalytics.Param.SHIPPING, 0.0)
                param(FirebaseAnalytics.Param.AFFILIATION, "Haki")
                param(FirebaseAnalytics.Param.COUPON, "Haki")
                param(
                    FirebaseAnalytics.Param.ITEMS, arrayOf(
                        Bundle().apply {
                            putString(FirebaseAnalytics.Param.ITEM_ID, placement.id)
                            putString(FirebaseAnalytics.Param.ITEM_NAME, placement.id)
                            putString(
                                FirebaseAnalytics.Param.ITEM_CATEGORY, placement.adType.get()
                                    .toString()
                            )
                            putString(FirebaseAnalytics.Param.ITEM_VARIANT, ad.unitId())
                            putString(
                                FirebaseAnalytics.Param.ITEM_BRAND, inetwork?.toString()
                                    ?: ad.network().toString()
                            )
                            putDouble(FirebaseAnalytics.Param.PRICE, paidObject.revenue)
                            putLong(FirebaseAnalytics.Param.QUANTITY, 1L)
                        }
                    )
                )
            }
        }
    }

    /**
     * The caller's listener is merged with a tracker that receives this instance, and the
     * completion callback is forwarded unchanged inside a new lambda.
     */
    override fun show(
        activity: Activity,
        dialog: Dialog?,
        listener: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {
        super.show(
            activity,
            dialog,
            listener add arrayOf(PlacementFullscreenTracker(this)),
            timeout,
            { onLifecycleCompleted(it) }
        )
    }

    override fun lazyShow(
        activity: Activity,
        dialog: Dialog?,
        listener: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {
        // Mirrors show for the lazy path, with the same tracker merge and the same completion
        // forwarding.
        super.lazyShow(
            activity,
            dialog,
            listener add arrayOf(PlacementFullscreenTracker(this)),
            timeout,
            { onLifecycleCompleted(it) }
        )
    }


    override fun getView(context: Activity, listener: InlineAdListener?, adapter: InlineAdSpec?): View {
        // The inline tracker is merged into the caller's listener, so both receive the wrapped
        // unit's inline events.
        val trackedListener = listener add arrayOf(InlineTracker(this))
        // The block applied to the spec is empty, so the PassthroughInlineSpec only wraps the
        // caller's adapter before the unit sees it.
        val configure: PassthroughInlineSpec.() -> Unit = {}
        val spec = PassthroughInlineSpec(adapter)
        spec.configure()
        return super.getView(context, trackedListener, spec)
    }

    /**
     * JvmOverloads generates Java overloads for the defaulted exception and block arguments.
     */
    @JvmOverloads
    fun track(
        eventName: String,
        exception: Exception? = null,
        block: ParametersBuilder.() -> Unit = {}
    ) {
        // The five standard parameters are set before block runs, so callers can append
        // event-specific parameters to the same event.
        KtxFirebase.ktxAnalytics.logEvent(eventName) {
            param("unit_id", ad.unitId())
            param("ad_type", ad.type().toString())
            param("ad_network", ad.network().toString())
            param("placement_id", placement.id)
            param("enable", placement.enable.toString())
            block()
        }
        // The exception goes only into this debug line, not into the Firebase event, and the line
        // is written from an IO coroutine without blocking the caller.
        CoroutineScope(Dispatchers.IO).launchCoroutine {
            log.d("track: event=$eventName, exception=$exception")
        }
    }
}
