/*
 * Pairs an ad unit id with its format and network and turns that pair into a concrete ad object.
 * toAd chooses by network first and then by format, passing the id to the class for that network
 * and format. The UNDEFINED constant is the placeholder that isDefault compares against, and it
 * stands for no real unit.
 */
package dev.norletor.haki.ads.base

import androidx.annotation.Keep
import ads.provider.AdmobAppOpenAd
import ads.provider.AdmobBannerAd
import ads.provider.AdmobBannerCollapsibleAd
import ads.provider.AdmobInterstitialAd
import ads.provider.AdmobNativeAd
import ads.provider.AdmobRewardedAd
import ads.provider.AdmobRewardedInterstitialAd
import ads.applovin.AppLovinAppOpenAd
import ads.applovin.AppLovinBannerAd
import ads.applovin.AppLovinBannerCollapsibleAd
import ads.applovin.AppLovinInterstitialAd
import ads.applovin.AppLovinNativeAd
import ads.applovin.AppLovinRewardedAd
import dev.norletor.haki.ads.inline.BannerCollapsible
import app.ads.DefaultAppOpenAd
import app.ads.DefaultBannerAd
import app.ads.DefaultBannerCollapsibleAd
import app.ads.DefaultInterstitialAd
import app.ads.DefaultNativeAd
import app.ads.DefaultRewardedAd
import app.ads.DefaultRewardedInterstitialAd
import ads.gam.GamAppOpenAd
import ads.gam.GamBannerAd
import ads.gam.GamBannerCollapsibleAd
import ads.gam.GamInterstitialAd
import ads.gam.GamNativeAd
import ads.gam.GamRewardedAd
import ads.gam.GamRewardedInterstitialAd
import ads.core.AdInstance
import haki.tracker.AdsSdk

@Keep
data class UnitId(
    val id: String,
    val adType: AdType,
    val network: Network
) {
    /**
     * Uses data-class equality, so all three fields must match UNDEFINED. A unit with id
     * "UNDEFINED" and type UNDEFINED but a network other than the one AdsSdk reported when the
     * companion was initialised is not default.
     */
    fun isDefault(): Boolean = this == UNDEFINED

    /**
     * Builds a new ad instance on every call, so callers that need one shared ad must keep the
     * result. Every network returns a DummyAd for AdType.UNDEFINED and ignores the id.
     */
    fun toAd(): AdInstance {
        return when (network) {
            Network.ADMOB -> when (adType) {
                AdType.BANNER -> AdmobBannerAd(id)
                AdType.BANNER_COLLAPSIBLE -> AdmobBannerCollapsibleAd(id)
                AdType.NATIVE -> AdmobNativeAd(id)
                AdType.INTERSTITIAL -> AdmobInterstitialAd(id)
                AdType.APP_OPEN -> AdmobAppOpenAd(id)
                AdType.REWARDED -> AdmobRewardedAd(id)
                AdType.REWARDED_INTERSTITIAL -> AdmobRewardedInterstitialAd(id)
                AdType.UNDEFINED -> adType.dummyAd()
            }
            Network.GAM -> when (adType) {
                AdType.BANNER -> GamBannerAd(id)
                // GAM collapsible banners are built with a fixed bottom position, while the AdMob
                // and AppLovin collapsible classes take only the id.
                AdType.BANNER_COLLAPSIBLE -> GamBannerCollapsibleAd(
                    id,
                    BannerCollapsible.Position.BOTTOM
                )

                AdType.NATIVE -> GamNativeAd(id)
                AdType.INTERSTITIAL -> GamInterstitialAd(id)
                AdType.APP_OPEN -> GamAppOpenAd(id)
                AdType.REWARDED -> GamRewardedAd(id)
                AdType.REWARDED_INTERSTITIAL -> GamRewardedInterstitialAd(id)
                AdType.UNDEFINED -> adType.dummyAd()
            }

            Network.APPLOVIN -> when (adType) {
                AdType.BANNER -> AppLovinBannerAd(id)
                AdType.BANNER_COLLAPSIBLE -> AppLovinBannerCollapsibleAd(id)
                AdType.NATIVE -> AppLovinNativeAd(id)
                AdType.INTERSTITIAL -> AppLovinInterstitialAd(id)
                AdType.APP_OPEN -> AppLovinAppOpenAd(id)
                AdType.REWARDED -> AppLovinRewardedAd(id)
                AdType.REWARDED_INTERSTITIAL -> AppLovinRewardedAd(id)
                AdType.UNDEFINED -> adType.dummyAd()
            }

            else -> when (adType) {
                AdType.BANNER -> DefaultBannerAd()
                AdType.BANNER_COLLAPSIBLE -> DefaultBannerCollapsibleAd()
                AdType.NATIVE -> DefaultNativeAd()
                AdType.INTERSTITIAL -> DefaultInterstitialAd()
                AdType.APP_OPEN -> DefaultAppOpenAd()
                AdType.REWARDED -> DefaultRewardedAd()
                AdType.REWARDED_INTERSTITIAL -> DefaultRewardedInterstitialAd()
                AdType.UNDEFINED -> adType.dummyAd()
            }
        }
    }

    /**
     * Built once per process, so a later change to AdsSdk.adNetwork does not alter UNDEFINED or
     * what isDefault matches.
     */
    companion object {
        /**
         * The network comes from AdsSdk.adNetwork when this companion is first initialised.
         */
        @JvmField
        val UNDEFINED = UnitId("UNDEFINED", AdType.UNDEFINED, AdsSdk.adNetwork)
    }
}
