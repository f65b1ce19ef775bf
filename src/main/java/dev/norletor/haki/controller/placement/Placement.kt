/*
 * Describes one ad slot, keyed by id, whose settings each live in a RemoteData holding a default
 * alongside local and remote values. Callers choose an ad kind with banner, native, interstitial,
 * appopen, rewarded or rewardedInterstitial; these write local values and hand the placement to
 * the ad manager's requestAd, casting the result. fetch() overlays the current remote
 * AdManagerConfig once per instance, first the placement's own entry and then global inline or
 * fullscreen sections. tracking() sends a Firebase Analytics event named by the id and a
 * Crashlytics log line from the same parameters. Equality and hashing use only the id.
 */
package dev.norletor.haki.controller.placement

import androidx.annotation.Keep
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.base.ShowMode
import dev.norletor.haki.ads.base.UnitId
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.inline.BannerCollapsible
import dev.norletor.haki.ads.inline.InlineAd
import dev.norletor.haki.controller.dto.AdManagerConfig
import dev.norletor.haki.controller.dto.FullscreenStrategyRemoteData
import dev.norletor.haki.controller.dto.InlineRefreshDTO
import dev.norletor.haki.controller.dto.InlineThemeDTO
import dev.norletor.haki.entry.HakiPreferences
import dev.norletor.haki.extension.launchCoroutine
import dev.norletor.haki.plugin.LogTagDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * Although this is a data class, equals and hashCode are overridden below, so only copy() and
 * component functions keep the generated behaviour.
 */
@Keep
data class Placement(
    var id: String,
    var enable: RemoteData<Boolean> = RemoteData(true, null),
) {
    /**
     * Once true, fetch() returns immediately, so later changes to the remote config are not merged
     * into this instance.
     */
    private var fetched = false

    /**
     * The log tag includes the id, e.g. "Placement-home".
     */
    val log: Timber.Tree by LogTagDelegate("Placement-$id")

    var adType = RemoteData(AdType.UNDEFINED, null)

    var network = RemoteData(Haki.defaultNetwork, null)

    var unitId = RemoteData(UnitId.UNDEFINED, null)

    var preload = RemoteData(false, null)

    var reload = RemoteData(true, null)

    var collapsible: RemoteData<BannerCollapsible.Position> = RemoteData(BannerCollapsible.Position.BOTTOM, null)

    var refresh = RemoteData<InlineRefreshDTO?>(null, null)

    var theme = RemoteData<InlineThemeDTO?>(null, null)

    var strategy = FullscreenStrategyRemoteData()

    /**
     * The local ad type set here is what fetch() compares a remote ad type against.
     */
    constructor(id: String, adType: AdType): this(id) {
        this.adType.setLocal(adType)
    }

    /**
     * Built from effective values, e.g. network ADMOB, id "home", type BANNER and unit id "abc"
     * give "ADMOB_home_BANNER_abc".
     */
    fun key(): String =
        "${network.get().name}_${id}_${adType.get().name}_${unitId.get().id}"

    fun fetch(): Placement {
        if (fetched) {
            return this
        }

        // Reads the config snapshot at call time; if no remote placement has this id, selfRemote
        // is null and every candidate below is null.
        val global: AdManagerConfig = HakiPreferences.adsConfig.state.value
        val selfRemote = global.placements?.find { it.id == id }

        enable.setRemote(selfRemote?.enable)

        // a remote ad type is only taken when it stays in the same family (fullscreen or inline)
        val remoteAdType = selfRemote?.adType
        if (remoteAdType != null &&
            (remoteAdType.isFullscreen == (adType.currentValue ?: adType.defaultValue).isFullscreen ||
                remoteAdType.isInline == (adType.currentValue ?: adType.defaultValue).isInline)
        ) {
            // The block passed to updateRemote puts unitId back to its default with LOCAL source,
            // so a unit id chosen for the previous ad type is not carried over to the new one.
            adType.updateRemote({
                unitId.localValue = unitId.defaultValue
                unitId.currentValue = unitId.localValue
                unitId.source = RemoteData.DataSource.LOCAL
            }, remoteAdType)
        }

        // Read after the remote override, so every lookup below (configBy, unit matching) uses the
        // effective type.
        val type = adType.get()

        // Candidates run from the placement's own network to the type-specific global section, and
        // only the section of the type's family is offered.
        network.fromRemote(
            selfRemote?.network,
            if (type.isInline) global.inline?.configBy(type)?.network else null,
            if (type.isFullscreen) global.fullscreen?.configBy(type)?.network else null,
        )

        // Network must be resolved first, because a remote unit is only taken when both its ad
        // type and its network match the effective ones.
        unitId.setRemote(selfRemote?.adUnits()?.find { it.adType == type && it.network == network.get() })
        collapsible.setRemote(selfRemote?.inline?.collapsible)

        refresh.fromRemote(
            selfRemote?.inline?.refresh
        )
        // Unlike refresh, theme takes only the placement's own remote value, with no global
        // candidates.
        theme.setRemote(selfRemote?.inline?.theme)

        // Remote strategy fields are merged only when the mode is TIMEBASE; any other mode keeps
        // local or default strategy values. Each field gets candidates from the placement, then
        // the per-type fullscreen config, then the fullscreen section as a whole.
        if ((strategy.mode.currentValue ?: strategy.mode.defaultValue) == ShowMode.TIMEBASE) {
            strategy.mode.fromRemote(
                selfRemote?.fullscreen?.strategy?.mode,
                global.fullscreen?.configBy(type)?.strategy?.mode,
                global.fullscreen?.strategy?.mode,
            )

            strategy.timebase.fromRemote(
                selfRemote?.fullscreen?.strategy?.timebase,
                global.fullscreen?.configBy(type)?.strategy?.timebase,
                global.fullscreen?.strategy?.timebase,
            )

            strategy.decay.fromRemote(
                selfRemote?.fullscreen?.strategy?.decay,
                global.fullscreen?.configBy(type)?.strategy?.decay,
                global.fullscreen?.strategy?.decay,
            )

            strategy.decayPer.fromRemote(
                selfRemote?.fullscreen?.strategy?.decayPer,
                global.fullscreen?.configBy(type)?.strategy?.decayPer,
                global.fullscreen?.strategy?.decayPer,
            )

            strategy.decayMax.fromRemote(
                selfRemote?.fullscreen?.strategy?.decayMax,
                global.fullscreen?.configBy(type)?.strategy?.decayMax,
                global.fullscreen?.strategy?.decayMax,
            )

            strategy.step.fromRemote(
                selfRemote?.fullscreen?.strategy?.step,
                global.fullscreen?.configBy(type)?.strategy?.step,
                global.fullscreen?.strategy?.step,
            )
        }

        // Six candidates are passed, but the three from the other family are null, so an inline
        // placement never takes fullscreen preload settings and vice versa.
        preload.fromRemote(
            if (type.isFullscreen) selfRemote?.fullscreen?.preload else null,
            if (type.isFullscreen) global.fullscreen?.configBy(type)?.preload else null,
            if (type.isFullscreen) global.fullscreen?.preload else null,
            if (type.isInline) selfRemote?.inline?.preload else null,
            if (type.isInline) global.inline?.configBy(type)?.preload else null,
            if (type.isInline) global.inline?.preload else null,
        )
        // Same placement, per-type, then section order as preload.
        reload.fromRemote(
            if (type.isFullscreen) selfRemote?.fullscreen?.reload else null,
            if (type.isFullscreen) global.fullscreen?.configBy(type)?.reload else null,
            if (type.isFullscreen) global.fullscreen?.reload else null,
            if (type.isInline) selfRemote?.inline?.reload else null,
            if (type.isInline) global.inline?.configBy(type)?.reload else null,
            if (type.isInline) global.inline?.reload else null,
        )

        // Set only after every merge, so an exception above leaves the flag false and a later call
        // tries again.
        fetched = true

        log.i("$id fetched global: $global")
        log.i("$id fetched self remote: $selfRemote $this")

        return this

    }

    fun banner(
        unitId: String? = null,
        network: Network? = null,
        collapsible: BannerCollapsible.Position? = null,
        rectangle: Boolean = false,
    ): InlineAd {
        // Collapsible and rectangle banners are mutually exclusive; passing both throws before any
        // state changes.
        if (collapsible != null) {
            if (rectangle) {
                throw IllegalArgumentException("Banner can not be both collapsible and rectangle")
            }
        }

        // Set first so a placement reused after a collapsible or rectangle call falls back to a
        // plain banner.
        adType.setLocal(AdType.BANNER)

        if (collapsible != null) {
            adType.setLocal(AdType.BANNER_COLLAPSIBLE)
            this.collapsible.setLocal(collapsible)
        }

        if (rectangle) {
            adType.setLocal(AdType.BANNER_RECTANGLE)
        }

        return inline(unitId, network)
    }

    private fun inline(
        unitId: String? = null,
        network: Network? = null,
    ) : InlineAd {
        // Network is written before unit id parsing, but the checks below test the network
        // argument and the default network, not this field.
        this.network.setLocal(network)

        if (!unitId.isNullOrBlank()) {
            /**
             * check ad unit id format and network matches:
             * - admob format: ca-app-pub-xxxxxxxxxxxxxxxx/xxxxxxxxxx
             * - gam format: /1234567/apps/banner
             * - applovin format: xxxxxxxxxxxxxxxx
             */
            when {
                // Order matters: an AdMob id such as "ca-app-pub-123/456" also contains "/", so it
                // must be matched here before the GAM branch. An id that fits no branch, or whose
                // network check fails, is ignored and unitId keeps its previous value.
                unitId.startsWith("ca-app-pub-") -> {
                    if (Haki.defaultNetwork == Network.ADMOB || network == Network.ADMOB) {
                        this.unitId.setLocal(UnitId(unitId, adType.get(), Network.ADMOB))
                    }
                }
                unitId.contains("/") -> {
                    if (Haki.defaultNetwork == Network.ADMOB || network == Network.ADMOB) {
                        this.unitId.setLocal(UnitId(unitId, adType.get(), Network.GAM))
                    }
                }
                // A 16-character id with no "/" and no AdMob prefix is taken as an AppLovin unit.
                unitId.length == 16 -> {
                    if (Haki.defaultNetwork == Network.APPLOVIN || network == Network.APPLOVIN) {
                        this.unitId.setLocal(UnitId(unitId, adType.get(), Network.APPLOVIN))
                    }
                }
            }
        }

        // The cast throws ClassCastException if the manager returns a non-inline ad for this
        // placement.
        return Haki.getAdManager().requestAd(this) as InlineAd
    }

    fun native(
        unitId: String? = null,
        network: Network? = null,
    ): InlineAd {

        // Both native and banner funnel into inline(), differing only in the ad type set
        // beforehand.
        adType.setLocal(AdType.NATIVE)

        return inline(unitId, network)
    }

    fun interstitial(
        unitId: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        network: Network? = null,
    ): FullscreenAd {
        // The default mode TIMEBASE is also the only mode for which fetch() merges remote strategy
        // fields.
        adType.setLocal(AdType.INTERSTITIAL)
        return fullscreen(unitId, mode, network)
    }

    fun appopen(
        unitId: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        network: Network? = null,
    ): FullscreenAd {
        adType.setLocal(AdType.APP_OPEN)
        return fullscreen(unitId, mode, network)
    }

    fun rewarded(
        unitId: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        network: Network? = null,
    ): FullscreenAd {
        adType.setLocal(AdType.REWARDED)
        return fullscreen(unitId, mode, network)
    }

    fun rewardedInterstitial(
        unitId: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        network: Network? = null,
    ): FullscreenAd {
        adType.setLocal(AdType.REWARDED_INTERSTITIAL)
        return fullscreen(unitId, mode, network)
    }

    private fun fullscreen(
        unitId: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        network: Network? = null,
    ): FullscreenAd {
        this.network.setLocal(network)
        // Mode is stored locally so the TIMEBASE check in fetch() sees the caller's choice.
        strategy.mode.setLocal(mode)

        if (!unitId.isNullOrBlank()) {
            /**
             * check ad unit id format and network matches:
             * - admob format: ca-app-pub-xxxxxxxxxxxxxxxx/xxxxxxxxxx
             * - gam format: /1234567/apps/banner
             * - applovin format: xxxxxxxxxxxxxxxx
             */
            when {
                // Same ordering rule as in inline(): the AdMob prefix test has to come before the
                // "/" test.
                unitId.startsWith("ca-app-pub-") -> {
                    if (Haki.defaultNetwork == Network.ADMOB || network == Network.ADMOB) {
                        this.unitId.setLocal(UnitId(unitId, adType.get(), Network.ADMOB))
                    }
                }
                unitId.contains("/") -> {
                    if (Haki.defaultNetwork == Network.ADMOB || network == Network.ADMOB) {
                        this.unitId.setLocal(UnitId(unitId, adType.get(), Network.GAM))
                    }
                }
                unitId.length == 16 -> {
                    if (Haki.defaultNetwork == Network.APPLOVIN || network == Network.APPLOVIN) {
                        this.unitId.setLocal(UnitId(unitId, adType.get(), Network.APPLOVIN))
                    }
                }
            }
        }

        // Throws ClassCastException if the manager returns something other than a fullscreen ad.
        return Haki.getAdManager().requestAd(this) as FullscreenAd
    }

    /**
     * wire up the tracking on firebase analytics
     */
    fun tracking(block: ParametersBuilder.() -> Unit = {}): Placement {
        // The analytics event name is the placement id itself.
        val event = id
        val analytics = Firebase.analytics
        val builder = ParametersBuilder()
        builder.param("placement_id", id)
        builder.param("enable", enable.toString())
        // If building this value throws, runCatching drops the error and the parameter is simply
        // left out of the event.
        runCatching {
            builder.param("ad_type", adType.toString())
        }
        runCatching {
            builder.param("ad_network", network.toString())
        }
        runCatching {
            builder.param("unit_id", unitId.toString())
        }
        // The caller's block runs after the default parameters, so it can add keys or overwrite
        // the ones set above.
        builder.block()
        analytics.logEvent(event, builder.bundle)

        // The Crashlytics breadcrumb is built again from scratch on an IO coroutine so that work
        // happens off the calling thread.
        CoroutineScope(Dispatchers.IO).launchCoroutine {
            val throwable: Throwable? = null
            val crashlytics = Firebase.crashlytics
            val params = ParametersBuilder()
            params.param("placement_id", id)
            params.param("enable", enable.toString())
            runCatching {
                params.param("ad_type", adType.toString())
            }
            runCatching {
                params.param("ad_network", network.toString())
            }
            runCatching {
                params.param("unit_id", unitId.toString())
            }
            params.block()
            val bundle = params.bundle
            // The message is the id followed by the bundle as JSON from Haki.gson, e.g. "home
            // {...}".
            val message = "$event ${if (bundle.size() > 0) Haki.gson.toJson(bundle) else ""}"
            Timber.i(message)
            crashlytics.log(message)
            if (throwable != null) {
                Timber.e(throwable)
                Firebase.crashlytics.recordException(throwable)
            }
        }
        return this
    }

    /**
     * Hash and equality both use only the id, keeping them consistent: two placements with the
     * same id collide in sets and maps even if their settings differ.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun equals(other: Any?): Boolean {
        if (other is Placement) {
            return id == other.id
        }
        return false
    }

    /**
     * This multi-line dump is what fetch() logs after merging.
     */
    override fun toString(): String {
        return """
            
            
        ⤷ Placement --
        ID         : "$id"
        Enable     : $enable
        Ad Type    : $adType
        Network    : $network
        Unit ID    : $unitId
        
        -- Reload --
        Preload    : $preload
        reload     : $reload
        
        -- Inline --
        Collapsible: $collapsible
        Refresh    : $refresh
        Theme      : $theme
        
        -- Fullscreen --
        Strategy   : $strategy
        ⤷
    """.trimIndent()
    }
}
