package dev.norletor.haki.controller

import adcore.Ad
import adgroup.AppOpenGroup
import adgroup.BannerCollapsibleGroup
import adgroup.BannerGroup
import adgroup.FullscreenFactory
import adgroup.InlineFactory
import adgroup.InterstitialGroup
import adgroup.NativeGroup
import adgroup.RewardedGroup
import adgroup.RewardedInterstitialGroup
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import core.HakiConfig
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.UnitId
import dev.norletor.haki.ads.fullscreen.AppOpen
import dev.norletor.haki.ads.fullscreen.FirstLoadFullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import dev.norletor.haki.ads.fullscreen.Interstitial
import dev.norletor.haki.ads.fullscreen.Rewarded
import dev.norletor.haki.ads.fullscreen.RewardedInterstitial
import dev.norletor.haki.ads.inline.Banner
import dev.norletor.haki.ads.inline.BannerCollapsible
import dev.norletor.haki.ads.inline.FirstLoadInlineAd
import dev.norletor.haki.ads.inline.InlineAdWrapper
import dev.norletor.haki.ads.inline.Native
import dev.norletor.haki.controller.initializer.SdkInitializer
import dummy.DummyAd
import java.util.ArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import observer.LifecycleDispatcher
import ads.debug.AdPreloader
import ads.debug.DebugAdWrapper
import wrapper.TrackingAd

class HakiAdManager(
    val enabled: MutableStateFlow<Boolean>
) : LifecycleDispatcher {
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: HakiAdManager? = null
    }

    var sdkInitializer: SdkInitializer? = null
    var appOpenManager: HakiAppOpenManager? = null
    internal lateinit var inline: InlineFactory
    internal lateinit var fullscreen: FullscreenFactory

    var observers = arrayListOf<Any?>()

    override fun children(): ArrayList<Any?> {
        return observers
    }
    override fun attach(application: Application) {
        super.attach(application)
    }

    fun createAd(placement: Placement): Ad {
        if (enabled.value.not()) {
            return DebugAdWrapper(placement, DummyAd.Disabled())
        }
        placement.fetch()
        val activate = HakiConfig.adManagerActivate.get()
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
            return DebugAdWrapper(placement, DummyAd.Deactivated())
        }

        if (placement.enable.get().not()) return DebugAdWrapper(placement, DummyAd.PlacementDisabled())
        val flexData = placement.adType
        val ad = when (flexData.value ?: flexData.fallback) {
            AdType.BANNER, AdType.BANNER_COLLAPSIBLE, AdType.NATIVE -> {
                val inlineStrategy = inline
                val network = placement.network.get()
                val nAd = placement.unitId.get().takeIf { it != UnitId.UNDEFINED }?.toAd()
                val ad = when (placement.adType.get()) {
                    AdType.BANNER_COLLAPSIBLE ->
                        BannerCollapsibleGroup(
                            arrayListOf(
                                ((nAd ?: inlineStrategy.bCollapsible.get(network)) as BannerCollapsible)
                                    .position(placement.collapsible.get())
                            ),
                            inlineStrategy.bCollapsible.fallback
                        )
                    AdType.BANNER ->
                        BannerGroup(arrayListOf((nAd ?: inlineStrategy.banner.get(network)) as Banner), inlineStrategy.banner.fallback)
                    AdType.NATIVE ->
                        NativeGroup(arrayListOf((nAd ?: inlineStrategy.nativeAd.get(network)) as Native), inlineStrategy.nativeAd.fallback)
                    AdType.UNDEFINED ->
                        AdType.UNDEFINED.dummyAd()
                    else ->
                        BannerGroup(arrayListOf((nAd ?: inlineStrategy.banner.get(network)) as Banner), inlineStrategy.banner.fallback)
                }
                val _ad = inlineStrategy.apply(placement, ad)
                val _ad_2 = AdPreloader(placement, _ad)
                val _ad_3 = FirstLoadInlineAd(placement, _ad_2)
                val _ad_4 = InlineAdWrapper(placement, _ad_3)
                val _ad_5 = TrackingAd(placement, _ad_4)
                DebugAdWrapper(placement, _ad_5)
            }
            AdType.INTERSTITIAL, AdType.APP_OPEN,
            AdType.REWARDED, AdType.REWARDED_INTERSTITIAL -> {
                val fullscreenStrategy = fullscreen
                val network = placement.network.get()
                val nAd = placement.unitId.get().takeIf { it != UnitId.UNDEFINED }?.toAd()
                val ad = when (placement.adType.get()) {
                    AdType.REWARDED ->
                        RewardedGroup(
                            arrayListOf((nAd ?: fullscreenStrategy.rewarded.get(network)) as Rewarded),
                            fullscreenStrategy.rewarded.fallback
                        )
                    AdType.REWARDED_INTERSTITIAL ->
                        RewardedInterstitialGroup(
                            arrayListOf((nAd ?: fullscreenStrategy.rewardedInterlitial.get(network)) as RewardedInterstitial),
                            fullscreenStrategy.rewardedInterlitial.fallback
                        )
                    AdType.APP_OPEN ->
                        AppOpenGroup(
                            arrayListOf((nAd ?: fullscreenStrategy.appOpen.get(network)) as AppOpen),
                            fullscreenStrategy.appOpen.fallback
                        )
                    AdType.INTERSTITIAL ->
                        InterstitialGroup(
                            arrayListOf((nAd ?: fullscreenStrategy.interstitial.get(network)) as Interstitial),
                            fullscreenStrategy.interstitial.fallback
                        )
                    AdType.UNDEFINED ->
                        AdType.UNDEFINED.dummyAd()
                    else ->
                        InterstitialGroup(
                            arrayListOf((nAd ?: fullscreenStrategy.interstitial.get(network)) as Interstitial),
                            fullscreenStrategy.interstitial.fallback
                        )
                }
                val strategyAd = fullscreenStrategy.apply(placement, ad)
                val preloadAd = AdPreloader(placement, strategyAd)
                val firstLoadAd = FirstLoadFullscreenAd(placement, preloadAd)
                val tracking = TrackingAd(placement, firstLoadAd)
                val ad_1 = FullscreenStrategy.apply(placement, tracking)
                ad_1.let { DebugAdWrapper(placement, it) }
            }
            AdType.UNDEFINED ->
                AdType.UNDEFINED.dummyAd()
        }
        return ad
    }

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

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle?) {
        super.onActivitySaveInstanceState(activity, bundle)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
    }
}
