/*
 * Models a paid ad event as a sealed type with one subclass per ad network. Each subclass carries
 * its placement, so a listener can tell the two cases apart exhaustively.
 */
package revenue

import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue

/** One paid event of an ad, as BaseTracker reports it to the revenue listeners. */
sealed class AdRevenue(@JvmField val placement: String)

/** A paid event of an AdMob ad; ad is the loaded ad, null when the event came before the load. */
class AdMobRevenue(@JvmField val ad: Any?, @JvmField val value: AdValue, placement: String) : AdRevenue(placement)

/** A paid event of an AppLovin MAX ad; its revenue is in currency units. */
class MaxRevenue(@JvmField val revenue: MaxAd, placement: String) : AdRevenue(placement)

/** Who hears of each paid event. */
object RevenueListeners {
    /**
     * A copy-on-write list lets listeners be added or removed while an event is being delivered,
     * because each iteration walks a snapshot.
     */
    @JvmField
    val listeners: MutableList<(AdRevenue) -> Unit> = java.util.concurrent.CopyOnWriteArrayList()
}
