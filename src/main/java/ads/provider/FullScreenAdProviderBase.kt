/*
 * Shared AdMob base for fullscreen providers. It pins the network to AdMob and supplies the
 * content callback that the app-open and interstitial providers attach before showing. That
 * callback turns SDK show, dismiss, failure, click and impression events into AdEventListener
 * calls.
 */
package ads.provider

import ads.fullscreen.AdEventListener
import ads.fullscreen.FullscreenBase
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import dev.norletor.haki.ads.base.Network

/** Abstract base for AdMob fullscreen ad providers. */
abstract class FullScreenAdProviderBase<T>(unitId: String) : FullscreenBase<T>(unitId) {
    override fun network(): Network = Network.ADMOB

    /** [FullScreenContentCallback] that forwards lifecycle events to an [AdEventListener]. */
    class FullScreenContentListener(
        private val listener: AdEventListener?,
    ) : FullScreenContentCallback() {
        /**
         * With a null listener every event is dropped.
         */
        override fun onAdClicked() {
            listener?.onAdClicked()
        }

        override fun onAdDismissedFullScreenContent() {
            listener?.onDismissed()
        }

        /**
         * The SDK AdError is passed through unchanged.
         */
        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            listener?.onShowFailed(error)
        }

        override fun onAdImpression() {
            listener?.onAdImpression()
        }

        override fun onAdShowedFullScreenContent() {
            listener?.onShown()
        }
    }
}
