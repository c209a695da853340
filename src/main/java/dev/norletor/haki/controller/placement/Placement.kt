/*
 * Describes one ad slot as a set of FlexibleData fields and turns that description into an ad
 * object. The typed builders (appopen, interstitial, banner, native and so on) record the ad type,
 * log the placement once, apply the caller's network, show mode and unit id, and then pass the
 * placement itself to AdsSdk.adManager.createAd. fetch fills the same fields from remote
 * configuration. It uses a per-id JSON string in preferences, or else the matching entry in the
 * global remote config, alongside the global fullscreen and inline blocks. The tracked and fetched
 * flags make logging and fetching happen at most once per instance, and identity rests on id
 * alone.
 */
package dev.norletor.haki.controller.placement

import androidx.annotation.Keep
import tracking.BundleBuilder
import app.ads.settings.AppPreferences
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.base.ShowMode
import dev.norletor.haki.ads.base.UnitId
import dev.norletor.haki.ads.inline.BannerCollapsible.Position
import dev.norletor.haki.controller.dto.FullscreenStrategyFlex
import dev.norletor.haki.controller.dto.InlineRefreshDTO
import dev.norletor.haki.controller.dto.InlineThemeDTO
import dev.norletor.haki.controller.dto.PlacementConfig
import dev.norletor.haki.exception.HakiRemoteException
import ads.fullscreen.FullscreenAdLoader
import ads.impression.InlineAdProvider
import haki.tracker.AdsSdk
import timber.log.Timber
import tracker.HakiTracker
import tracker.reportIfFail

/**
 * @property enable : can override via remote config
 */

@Keep
data class Placement(
    var id: String,
    var enable: FlexibleData<Boolean> = FlexibleData(true)
) {
    /**
     * Set by the no-argument tracking() so the placement event is logged only once per instance.
     */
    private var tracked = false
    /**
     * Set only at the end of a completed fetch, so later fetch calls return without reading
     * preferences again.
     */
    private var fetched = false

    /**
     * Property initializers run before this body, so adType already holds UNDEFINED here and is
     * then set to the given type.
     */
    constructor(id: String, adType: AdType) : this(id) {
        this.adType.set(adType)
    }

    var adType: FlexibleData<AdType> = FlexibleData(AdType.UNDEFINED)
    var offline: FlexibleData<Boolean> = FlexibleData(false)
    /**
     * Takes the SDK-wide network at construction time; builders and fetch may change it later.
     */
    var network: FlexibleData<Network> =
        FlexibleData(AdsSdk.adNetwork)
    var unitId: FlexibleData<UnitId> = FlexibleData(UnitId.UNDEFINED)
    /**
     * Starts from the fullscreenTimeout preference. fetch may override it from the fullscreen or inline remote
     * config, chosen by ad type.
     */
    var timeout: FlexibleData<Long> = FlexibleData(AppPreferences.fullscreenTimeout.defaultValue, AppPreferences.fullscreenTimeout.get())

    //inline
    var collapsible: FlexibleData<Position> = FlexibleData(Position.BOTTOM)
    /**
     * Starts empty and is filled only from the placement's own inline config in fetch.
     */
    var refresh: FlexibleData<InlineRefreshDTO?> = FlexibleData()
    var theme: FlexibleData<InlineThemeDTO?> = FlexibleData()

    //appopen | inter | re | reinter
    var strategy = FullscreenStrategyFlex()
    var preload: FlexibleData<Boolean> = FlexibleData(false)

    /**
     * tracking placement to mark it's tracked
     */
    fun tracking(): Placement {
        // The builders call tracking() with no arguments, and Kotlin picks this overload over the
        // one whose lambda has a default, so builder calls log once.
        if (!tracked) {
            AdsSdk.logEvent(id) {
                put("id", id)
                put("enable", enable.toString())
                // runCatching keeps the event going when toString of adType or unitId throws; that
                // entry is simply left out.
                runCatching { put("adType", adType.toString()) }
                runCatching { put("unitId", unitId.toString()) }
            }
            tracked = true
        }
        return this
    }

    /**
     * Unlike the no-argument overload, this one logs on every call, ignores the tracked flag, and
     * lets the caller add entries through block.
     */
    fun tracking(block: BundleBuilder.() -> Unit = {}): Placement {
        AdsSdk.logEvent(id) {
            put("id", id)
            put("enable", enable.toString())
            runCatching { put("adType", adType.toString()) }
            runCatching { put("unitId", unitId.toString()) }
            block()
        }
        return this
    }

    /**
     * parse json config to placement object
     */
    fun fetch(): Placement {
        // An offline placement keeps whatever values the builders gave it and never reads remote
        // data.
        if (offline.get()) {
            return this
        }
        if (fetched) {
            // ignore already fetched
            return this
        }
        val globals = AppPreferences.remoteAdsConfig.get()
        val local = AppPreferences.prefs.getString(id, null)
        if (local != null) {
            Timber.d("Remote fetched from local storage: $id -> $local")
        }
        var remote: PlacementConfig? = null
        // Yields the parsed per-id config, or null when the stored string is null, empty or fails
        // to parse. A parse failure is reported as an error and then also logged as NOT_FOUND.
        val result: PlacementConfig? = run {
            reportIfFail {
                if (!local.isNullOrEmpty()) {
                    val config = AdsSdk.gson.fromJson(local, PlacementConfig::class.java)
                    HakiTracker.log("[FETCH][OK] $id -> $local")
                    return@run config
                }
            }.onFailure {
                HakiTracker.error("[FETCH][ERROR] $id failed $it", HakiRemoteException("$id failed $it"))
            }
            HakiTracker.log("[FETCH][NOT_FOUND] $id -> null")
            null
        }
        remote = result
        // Falls back to the global placements list, taking the first entry whose id matches.
        if (remote == null) {
            remote = globals.placements?.firstOrNull { it.id == id }
        }
        enable.update(remote?.enable)
        val remoteAdType = remote?.adType
        if (remoteAdType != null) {
            val current = adType.get()
            // The remote type replaces the current one only when the fullscreen flags match or the
            // inline flags match. The block passed to set resets unitId, so a unit chosen for the
            // old type is dropped.
            if (current.isFullscreen == remoteAdType.isFullscreen ||
                current.isInline == remoteAdType.isInline
            ) {
                // from previous fullscreen slot (interstitial) to another fullscreen slot (appopen, reinter or rewarded)
                // from previous inline slot to another inline slot (banner, native)
                adType.set(remoteAdType) {
                    unitId.reset()
                }
            }
        }
        adType.get().run {
            // Candidates go in this order: the placement's own network, then the per-type inline
            // global (only for inline types), then the per-type fullscreen global (only for
            // fullscreen types).
            network.set(
                remote?.network,
                if (this.isInline) globals.inline?.configBy(this)?.network else null,
                if (this.isFullscreen) globals.fullscreen?.configBy(this)?.network else null,
            )
            // Must follow the network step. It picks the first remote ad unit whose type equals
            // the current ad type and whose network equals the network just resolved.
            unitId.update(remote?.adUnits()?.firstOrNull { it.adType == this && it.network == network.get() })
            collapsible.update(remote?.inline?.collapsible)
            // Only the placement's own refresh config is offered; no global source is passed.
            refresh.set(
                *arrayOf(remote?.inline?.refresh),
            )
            theme.update(
                remote?.inline?.theme,
            )
            // Each strategy field receives three sources in the same order: the placement's own
            // fullscreen strategy, the per-type global fullscreen strategy, then the general
            // global fullscreen strategy.
            strategy.mode.set(
                remote?.fullscreen?.strategy?.mode,
                globals.fullscreen?.configBy(this)?.strategy?.mode,
                globals.fullscreen?.strategy?.mode,
            )
            strategy.timebase.set(
                remote?.fullscreen?.strategy?.timebase,
                globals.fullscreen?.configBy(this)?.strategy?.timebase,
                globals.fullscreen?.strategy?.timebase,
            )
            strategy.decay.set(
                remote?.fullscreen?.strategy?.decay,
                globals.fullscreen?.configBy(this)?.strategy?.decay,
                globals.fullscreen?.strategy?.decay,
            )
            strategy.decayPer.set(
                remote?.fullscreen?.strategy?.decayPer,
                globals.fullscreen?.configBy(this)?.strategy?.decayPer,
                globals.fullscreen?.strategy?.decayPer,
            )
            strategy.decayMax.set(
                remote?.fullscreen?.strategy?.decayMax,
                globals.fullscreen?.configBy(this)?.strategy?.decayMax,
                globals.fullscreen?.strategy?.decayMax,
            )
            strategy.step.set(
                remote?.fullscreen?.strategy?.step,
                globals.fullscreen?.configBy(this)?.strategy?.step,
                globals.fullscreen?.strategy?.step,
            )

            // Fullscreen candidates are nulled for inline types and inline candidates for
            // fullscreen types. For an inline type the last candidate is never null, because a
            // missing global inline preload becomes true. For example, a native placement with no
            // preload anywhere in config still offers true.
            preload.set(
                remote?.fullscreen?.preload.takeIf { this.isFullscreen },
                if (this.isFullscreen) globals.fullscreen?.configBy(this)?.preload else null,
                globals.fullscreen?.preload.takeIf { this.isFullscreen },
                remote?.inline?.preload.takeIf { this.isInline },
                if (this.isInline) globals.inline?.configBy(this)?.preload else null,
                (globals.inline?.preload ?: true).takeIf { this.isInline },
            )

            if (isFullscreen) {

                // Timeout sources follow the ad type: fullscreen types read the fullscreen blocks,
                // all others the inline blocks.
                timeout.set(
                    remote?.fullscreen?.timeout,
                    globals.fullscreen?.timeout
                )
            } else {
                timeout.set(
                    remote?.inline?.timeout,
                    globals.inline?.timeout
                )
            }
        }
        fetched = true
        Timber.tag("Placement").i("""$id fetched:
                global: $globals
                remote: $remote
                $this
            """.trimIndent())
        return this
    }

    override fun toString(): String {
        return """
            id: $id
            enable : $enable
            offline: $offline
            adType: $adType
            network: $network
            unitId: $unitId
            timeout: $timeout
            -- inline --
            collapsible: $collapsible
            refresh: $refresh
            theme: $theme
            -- fullscreen --
            strategy: $strategy
            preload: $preload
        """.trimIndent()
    }

    /**
     * Only id is compared, so two placements with the same id are equal and hash alike whatever
     * their configuration.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Placement)
            id == other.id
        else false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun appopen(
        id: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        strategy: Boolean = false,
        network: Network? = null,
    ): FullscreenAdLoader {
        // The ad type is set before fullscreen runs, because the unit id built there takes its
        // type from adType.
        adType.set(AdType.APP_OPEN)
        return fullscreen(id, mode, network = network)
    }

    fun rewarded(
        id: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        strategy: Boolean = false,
        network: Network? = null,
    ): FullscreenAdLoader {
        adType.set(AdType.REWARDED)
        return fullscreen(id, mode, network = network)
    }

    fun rewardedInterstitial(
        id: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        strategy: Boolean = false,
        network: Network? = null,
    ): FullscreenAdLoader {
        adType.set(AdType.REWARDED_INTERSTITIAL)
        return fullscreen(id, mode, network = network)
    }

    fun interstitial(
        id: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        strategy: Boolean = false,
        network: Network? = null,
    ): FullscreenAdLoader {
        adType.set(AdType.INTERSTITIAL)
        return fullscreen(id, mode, network = network)
    }

    fun banner(id: String? = null, network: Network? = null, collapsible: Position? = null): InlineAdProvider {
        adType.set(AdType.BANNER)
        if (collapsible != null) {
            // A non-null position upgrades the type set just above to BANNER_COLLAPSIBLE. The
            // this@Placement qualifier is needed because the parameter shadows the property.
            adType.set(AdType.BANNER_COLLAPSIBLE)
            this@Placement.collapsible.set(collapsible)
        }
        return inline(id, network)
    }

    fun native(id: String? = null, network: Network? = null): InlineAdProvider {
        adType.set(AdType.NATIVE)
        return inline(id, network)
    }

    /**
     * Shared by the four fullscreen builders. None of them passes offline, so each builder call
     * sets offline back to false.
     */
    private fun fullscreen(
        unitId: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        offline: Boolean = false,
        network: Network? = null,
    ): FullscreenAdLoader {
        tracking()
        this.offline.set(offline)
        // A null argument is passed straight to network.set here, as it is in inline.
        this.network.set(network)
        strategy.mode.set(mode)
        // the unit id format tells which network it belongs to
        unitId?.takeIf { it.isNotBlank() }?.let {
            if (it.startsWith("ca-app-pub-") && (AdsSdk.adNetwork == Network.ADMOB || network == Network.ADMOB)) {
                this.unitId.set(UnitId(it, adType.get(), Network.ADMOB))
            }
            if (it.contains("/") && (AdsSdk.adNetwork == Network.ADMOB || network == Network.ADMOB)) {
                this.unitId.set(UnitId(it, adType.get(), Network.GAM))
            }
            if (it.length == 16 && (AdsSdk.adNetwork == Network.APPLOVIN || network == Network.APPLOVIN)) {
                this.unitId.set(UnitId(it, adType.get(), Network.APPLOVIN))
            }
        }
        // The ad manager receives the placement itself, so it sees every field set above.
        return AdsSdk.adManager.createAd(this) as FullscreenAdLoader
    }

    /**
     * Follows the same path as fullscreen but leaves offline and the show mode unchanged.
     */
    private fun inline(unitId: String? = null, network: Network? = null): InlineAdProvider {
        tracking()
        this.network.set(network)
        // the unit id format tells which network it belongs to
        unitId?.takeIf { it.isNotBlank() }?.let {
            if (it.startsWith("ca-app-pub-") && (AdsSdk.adNetwork == Network.ADMOB || network == Network.ADMOB)) {
                this.unitId.set(UnitId(it, adType.get(), Network.ADMOB))
            }
            if (it.contains("/") && (AdsSdk.adNetwork == Network.ADMOB || network == Network.ADMOB)) {
                this.unitId.set(UnitId(it, adType.get(), Network.GAM))
            }
            if (it.length == 16 && (AdsSdk.adNetwork == Network.APPLOVIN || network == Network.APPLOVIN)) {
                this.unitId.set(UnitId(it, adType.get(), Network.APPLOVIN))
            }
        }
        return AdsSdk.adManager.createAd(this) as InlineAdProvider
    }
}
