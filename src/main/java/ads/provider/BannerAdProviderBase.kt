/*
 * Base for AdMob inline ads. It fixes the network to AdMob and offers a listener base that relays
 * click, failure and impression events to a visitor, leaving onAdLoaded to subclasses such as
 * BannerAdListener.
 */
package ads.provider

import ads.fullscreen.InlineBase
import ads.impression.DefaultCompositeInlineVisitor
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import dev.norletor.haki.ads.base.Network

abstract class BannerAdProviderBase(unitId: String) : InlineBase(unitId) {
    override fun network(): Network = Network.ADMOB

    /** Inline `AdListener` that forwards lifecycle events to a [DefaultCompositeInlineVisitor]. */
    abstract class NativeAdCallbackBase(
        protected val listener: DefaultCompositeInlineVisitor?,
    ) : AdListener() {
        /**
         * A null visitor turns each forward into a no-op.
         */
        override fun onAdClicked() {
            (listener)?.onAdClicked()
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            (listener)?.onAdLoadFailed(adError)
        }

        override fun onAdImpression() {
            (listener)?.onAdImpression()
        }
    }
}
