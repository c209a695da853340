/*
 * Installs the ad setup on a HakiAdManager when invoked. It builds four fullscreen chains and
 * three inline chains, each pairing an ordered list of network units with a Default fallback. It
 * then adds the splash exclusion for app-open ads, and sets the two AdsSettings flags last. All
 * unit ids come from the constants in the companion.
 */
package configuration

import android.content.Context
import ads.applovin.AppLovinAppOpenAd
import ads.applovin.AppLovinBannerAd
import ads.applovin.AppLovinBannerCollapsibleAd
import ads.applovin.AppLovinInterstitialAd
import ads.applovin.AppLovinNativeAd
import ads.applovin.AppLovinRewardedAd
import ads.chain.AppOpenChain
import ads.chain.BannerChain
import ads.chain.CollapsibleBannerChain
import ads.chain.FullscreenChains
import ads.chain.InlineChains
import ads.chain.InterstitialChain
import ads.chain.NativeChain
import ads.chain.RewardedChain
import ads.chain.RewardedInterstitialChain
import ads.provider.AdmobAppOpenAd
import ads.provider.AdmobBannerAd
import ads.provider.AdmobBannerCollapsibleAd
import ads.provider.AdmobInterstitialAd
import ads.provider.AdmobNativeAd
import ads.provider.AdmobRewardedAd
import ads.provider.AdmobRewardedInterstitialAd
import app.ads.DefaultAppOpenAd
import app.ads.DefaultBannerAd
import app.ads.DefaultBannerCollapsibleAd
import app.ads.DefaultInterstitialAd
import app.ads.DefaultNativeAd
import app.ads.DefaultRewardedAd
import app.ads.DefaultRewardedInterstitialAd
import app.ads.settings.AdsSettings
import com.example.lannenix.ui.screen.splash.SplashActivity
import dev.norletor.haki.controller.HakiAdManager

/**
 * The app's default ads: for each format, one unit per network (AdMob, AppLovin MAX) in the order
 * tried, then the offline fallback. A placement takes the unit of the current mediation network,
 * unless remote config gives it its own unit.
 */
class Haki(private val context: Context) {

    /**
     * Written as an operator so that setup reads as haki(adManager); each call assigns brand-new
     * chain sets, so a second call replaces the first rather than extending it.
     */
    operator fun invoke(adManager: HakiAdManager) {
        // Chains take their network units as an ArrayList, kept separate from the Default ad that
        // is given second.
        adManager.fullscreen = FullscreenChains(
            interstitial = InterstitialChain(
                arrayListOf(AdmobInterstitialAd(ADMOB_INTERSTITIAL), AppLovinInterstitialAd(MAX_INTERSTITIAL)),
                DefaultInterstitialAd()
            ),
            rewarded = RewardedChain(
                arrayListOf(AdmobRewardedAd(ADMOB_REWARDED), AppLovinRewardedAd(MAX_REWARDED)),
                DefaultRewardedAd()
            ),
            rewardedInterstitial = RewardedInterstitialChain(
                arrayListOf(AdmobRewardedInterstitialAd(ADMOB_REWARDED_INTERSTITIAL), AppLovinRewardedAd(MAX_REWARDED)),
                DefaultRewardedInterstitialAd()
            ),
            appOpen = AppOpenChain(
                arrayListOf(AdmobAppOpenAd(ADMOB_APP_OPEN), AppLovinAppOpenAd(MAX_APP_OPEN)),
                DefaultAppOpenAd()
            ),
        )
        // The collapsible banner chain reuses the plain banner units of both networks.
        adManager.inline = InlineChains(
            banner = BannerChain(
                arrayListOf(AdmobBannerAd(ADMOB_BANNER), AppLovinBannerAd(MAX_BANNER)),
                DefaultBannerAd()
            ),
            collapsibleBanner = CollapsibleBannerChain(
                arrayListOf(AdmobBannerCollapsibleAd(ADMOB_BANNER), AppLovinBannerCollapsibleAd(MAX_BANNER)),
                DefaultBannerCollapsibleAd()
            ),
            nativeAd = NativeChain(
                arrayListOf(AdmobNativeAd(ADMOB_NATIVE), AppLovinNativeAd(MAX_NATIVE)),
                DefaultNativeAd()
            ),
        )
        // The splash shows its own ad: no app-open on return over it.
        adManager.appOpenManager?.activityFilter?.targets?.add(SplashActivity::class.java)
        // Both flags are set only after the chains are assigned and the splash exclusion is tried;
        // that exclusion is skipped silently when appOpenManager or its filter is null.
        AdsSettings.started = true
        AdsSettings.Defaults.provided = true
    }

    companion object {
        // Google's published sample units (they serve test ads only); MAX units are 16 characters.
        const val ADMOB_APP_OPEN = "ca-app-pub-3940256099942544/9257395921"
        const val ADMOB_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712"
        const val ADMOB_REWARDED = "ca-app-pub-3940256099942544/5224354917"
        const val ADMOB_REWARDED_INTERSTITIAL = "ca-app-pub-3940256099942544/5354046379"
        const val ADMOB_BANNER = "ca-app-pub-3940256099942544/6300978111"
        const val ADMOB_NATIVE = "ca-app-pub-3940256099942544/2247696110"
        /**
         * MAX_BANNER likewise feeds both banner chains.
         */
        const val MAX_APP_OPEN = "hakiappopen00001"
        const val MAX_INTERSTITIAL = "hakiinterstitial"
        const val MAX_REWARDED = "hakirewarded0001"
        const val MAX_BANNER = "hakibanner000001"
        const val MAX_NATIVE = "hakinative000001"
    }
}
