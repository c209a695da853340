/*
 * App-open ad typed APP_OPEN, keeping the fixed full-screen unit id.
 */
package app.ads

import ads.fullscreen.AppOpenAdapter
import dev.norletor.haki.ads.base.AdType

class DefaultAppOpenAd : BaseInterstitialAd(), AppOpenAdapter {
    override fun type() = AdType.APP_OPEN
}
