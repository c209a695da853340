/*
 * Builds ad objects for placements and acts as a lifecycle module group that holds a list of
 * modules. createAd runs a placement through three gates: the global enabled flag, the remote
 * activate flags and the placement's own enable flag. A refusal at any gate returns a
 * DebugAdWrapper around a DummyAd that names the gate which refused. A placement that passes gets
 * a single-adapter chain with a fallback taken from the inline or fullscreen strategy, and that
 * chain is then wrapped in layers that end in a DebugAdWrapper.
 */
package dev.norletor.haki.controller

import ads.chain.AppOpenChain
import ads.chain.BannerChain
import ads.chain.CollapsibleBannerChain
import ads.chain.FullscreenChains
import ads.chain.InlineChains
import ads.chain.InterstitialChain
import ads.chain.NativeChain
import ads.chain.RewardedChain
import ads.chain.RewardedInterstitialChain
import ads.core.AdInstance
import ads.fullscreen.AppOpenAdapter
import ads.fullscreen.DummyAd
import ads.fullscreen.InterstitialAdapter
import ads.fullscreen.RewardedAdType
import ads.fullscreen.RewardedInterstitialAdType
import ads.impression.InlineAdAdapter
import ads.impression.InlineAdAlternate
import ads.impression.InlineRefresher
import ads.impression.ThemedInlineAd
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads.settings.AppPreferences
import app.plugins.LifecycleModule
import app.plugins.LifecycleModuleGroup
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.UnitId
import dev.norletor.haki.ads.fullscreen.FirstLoadFullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import dev.norletor.haki.ads.inline.BannerCollapsible
import dev.norletor.haki.controller.initializer.SdkInitializer
import dev.norletor.haki.controller.placement.Placement
import kotlinx.coroutines.flow.MutableStateFlow
import ads.debug.AdPreloader
import ads.debug.DebugAdWrapper
import wrapper.TrackingAd

/**
 * enabled is shared state: once it is set to false, every later createAd call returns a
 * DevDisabled dummy.
 */
class HakiAdManager(
    val enabled: MutableStateFlow<Boolean>
) : LifecycleModuleGroup {
    companion object {
        /**
         * Shared instance assigned elsewhere; Volatile makes a write on one thread visible to
         * other threads that read it.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: HakiAdManager? = null
    }

    internal var sdkInitializer: SdkInitializer? = null
    var appOpenManager: HakiAppOpenManager? = null
    /**
     * Lateinit, so reading it before assignment throws; createAd needs it set before it builds a
     * banner, collapsible banner or native placement.
     */
    internal lateinit var inline: InlineChains
    /**
     * Same rule for interstitial, app open, rewarded and rewarded interstitial placements.
     */
    internal lateinit var fullscreen: FullscreenChains

    override val modules = arrayListOf<LifecycleModule>()

    override fun initialize(application: Application) {
        super.initialize(application)
    }

    /**
     * A refused placement returns a dummy rather than throwing, and the inner dummy's type shows
     * which gate refused it.
     */
    fun createAd(placement: Placement): AdInstance {
        if (enabled.value.not()) {
            return DebugAdWrapper(placement, DummyAd.DevDisabled())
        }
        placement.fetch()
        // Example: with activate.enable false, every type is refused; with enable true and NATIVE
        // false, a native placement is refused while a banner placement still passes.
        val activate = AppPreferences.remoteAdsActivate.get()
        // Banner types read their flag but are always let through
        val pass = when (activate.enable) {
            false -> false
            else -> when (placement.adType.get()) {
                AdType.BANNER -> {
                    activate.BANNER
                    true
                }
                AdType.BANNER_COLLAPSIBLE -> {
                    activate.BANNER_COLLAPSIBLE
                    true
                }
                AdType.NATIVE -> activate.NATIVE
                AdType.INTERSTITIAL -> activate.INTERSTITIAL
                AdType.APP_OPEN -> activate.APP_OPEN
                AdType.REWARDED -> activate.REWARDED
                AdType.REWARDED_INTERSTITIAL -> activate.REWARDED_INTERSTITIAL
                else -> true
            }
        }
        if (pass.not()) {
            return DebugAdWrapper(placement, DummyAd.ActivateDisabled())
        }

        // Checked after the remote flags, so a placement switched off both remotely and locally
        // reports ActivateDisabled, not PlacementDisabled.
        if (placement.enable.get().not()) return DebugAdWrapper(placement, DummyAd.PlacementDisabled())
        val flexData = placement.adType
        // Picks the family from the stored type or its fallback, while the branches below read the
        // type again through get().
        val ad = when (flexData.value ?: flexData.fallback) {
            AdType.BANNER, AdType.BANNER_COLLAPSIBLE, AdType.NATIVE -> {
                val inlineStrategy = inline
                val network = placement.network.get()
                // A defined unit id supplies the adapter directly and skips the network lookup;
                // with UNDEFINED, the strategy supplies the adapter for the configured network.
                val nAd = placement.unitId.get().takeIf { it != UnitId.UNDEFINED }?.toAd()
                val ad = when (placement.adType.get()) {
                    // The adapter must be a BannerCollapsible or the cast throws; its position
                    // comes from the placement's collapsible setting.
                    AdType.BANNER_COLLAPSIBLE ->
                        CollapsibleBannerChain(
                            arrayListOf(
                                ((nAd ?: inlineStrategy.collapsibleBanner.findNetwork(network)) as BannerCollapsible)
                                    .position(placement.collapsible.get())
                            ),
                            inlineStrategy.collapsibleBanner.fallback
                        )
                    // Whichever adapter is chosen, it must be an InlineAdAdapter for the cast to
                    // succeed, and the strategy's banner fallback goes in as the chain's second
                    // argument.
                    AdType.BANNER ->
                        BannerChain(arrayListOf((nAd ?: inlineStrategy.banner.findNetwork(network)) as InlineAdAdapter), inlineStrategy.banner.fallback)
                    // Native placements need an InlineAdAlternate adapter, paired with the
                    // strategy's native fallback.
                    AdType.NATIVE ->
                        NativeChain(arrayListOf((nAd ?: inlineStrategy.nativeAd.findNetwork(network)) as InlineAdAlternate), inlineStrategy.nativeAd.fallback)
                    AdType.UNDEFINED ->
                        AdType.UNDEFINED.dummyAd()
                    else ->
                        BannerChain(arrayListOf((nAd ?: inlineStrategy.banner.findNetwork(network)) as InlineAdAdapter), inlineStrategy.banner.fallback)
                }
                // Layers are applied from the inside out: strategy resolution, preloading,
                // refreshing, theming, then tracking, which leaves DebugAdWrapper as the outermost
                // layer.
                val _ad = inlineStrategy.resolve(placement, ad)
                val _ad_2 = AdPreloader(placement, _ad)
                val _ad_3 = InlineRefresher(placement, _ad_2)
                val _ad_4 = ThemedInlineAd(placement, _ad_3)
                val _ad_5 = TrackingAd(placement, _ad_4)
                DebugAdWrapper(placement, _ad_5)
            }
            AdType.INTERSTITIAL, AdType.APP_OPEN,
            AdType.REWARDED, AdType.REWARDED_INTERSTITIAL -> {
                val fullscreenStrategy = fullscreen
                val network = placement.network.get()
                // As in the inline branch, a defined unit id replaces the network lookup, and each
                // cast below must match the type of the chain it feeds.
                val nAd = placement.unitId.get().takeIf { it != UnitId.UNDEFINED }?.toAd()
                val ad = when (placement.adType.get()) {
                    AdType.REWARDED ->
                        RewardedChain(
                            arrayListOf((nAd ?: fullscreenStrategy.rewarded.findNetwork(network)) as RewardedAdType),
                            fullscreenStrategy.rewarded.fallback
                        )
                    AdType.REWARDED_INTERSTITIAL ->
                        RewardedInterstitialChain(
                            arrayListOf((nAd ?: fullscreenStrategy.rewardedInterstitial.findNetwork(network)) as RewardedInterstitialAdType),
                            fullscreenStrategy.rewardedInterstitial.fallback
                        )
                    AdType.APP_OPEN ->
                        AppOpenChain(
                            arrayListOf((nAd ?: fullscreenStrategy.appOpen.findNetwork(network)) as AppOpenAdapter),
                            fullscreenStrategy.appOpen.fallback
                        )
                    AdType.INTERSTITIAL ->
                        InterstitialChain(
                            arrayListOf((nAd ?: fullscreenStrategy.interstitial.findNetwork(network)) as InterstitialAdapter),
                            fullscreenStrategy.interstitial.fallback
                        )
                    AdType.UNDEFINED ->
                        AdType.UNDEFINED.dummyAd()
                    else ->
                        InterstitialChain(
                            arrayListOf((nAd ?: fullscreenStrategy.interstitial.findNetwork(network)) as InterstitialAdapter),
                            fullscreenStrategy.interstitial.fallback
                        )
                }
                // Fullscreen layers run strategy resolution, preloading, first-load handling and
                // tracking, then FullscreenStrategy.apply receives the tracked ad before
                // DebugAdWrapper wraps the result.
                val strategyAd = fullscreenStrategy.resolve(placement, ad)
                val preloadAd = AdPreloader(placement, strategyAd)
                val firstLoadAd = FirstLoadFullscreenAd(placement, preloadAd)
                val tracking = TrackingAd(placement, firstLoadAd)
                DebugAdWrapper(placement, FullscreenStrategy.apply(placement, tracking))
            }
            // UNDEFINED gets a bare dummy without a DebugAdWrapper around it.
            AdType.UNDEFINED ->
                AdType.UNDEFINED.dummyAd()
        }
        return ad
    }

    /**
     * This callback and the activity callbacks below only call the LifecycleModuleGroup defaults.
     */
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(owner, event)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        super.onActivityCreated(activity, bundle)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        super.onActivitySaveInstanceState(activity, bundle)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
    }
}
