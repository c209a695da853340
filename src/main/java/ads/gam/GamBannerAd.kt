/*
 * Banner ad that keeps AdmobBannerAd's load flow but swaps in an AdManagerAdView and an
 * AdManagerAdRequest, and reports GAM as its network.
 */
package ads.gam

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import dev.norletor.haki.ads.base.Network
import ads.impression.InlineAdListener
import ads.provider.AdmobBannerAd

open class GamBannerAd(unitId: String) : AdmobBannerAd(unitId) {
    override fun network(): Network = Network.GAM

    /**
     * Final, so subclasses such as the collapsible banner keep the AdManagerAdView.
     */
    final override fun createAdView(context: Activity): BaseAdView {
        return AdManagerAdView(context)
    }

    /**
     * The listener is ignored here; every request is an AdManagerAdRequest with no extras.
     */
    override fun buildRequest(listener: InlineAdListener?): AdRequest {
        return AdManagerAdRequest.Builder().build()
    }
}
