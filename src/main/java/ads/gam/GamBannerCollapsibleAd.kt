/*
 * Collapsible GAM banner that inherits the AdManagerAdView from GamBannerAd but builds its own
 * request, which can carry a "collapsible" extra naming the configured position. position()
 * returns a new instance and leaves this one unchanged.
 */
package ads.gam

import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.inline.BannerCollapsible
import ads.impression.InlineAdListener
import java.util.Locale

class GamBannerCollapsibleAd(
    unitId: String,
    private val position: BannerCollapsible.Position,
) : GamBannerAd(unitId), BannerCollapsible {

    override fun network(): Network = Network.GAM

    override fun buildRequest(listener: InlineAdListener?): AdRequest {
        return AdRequest.Builder().apply {
            // The extra is added unless the listener's request sets collapsible to exactly false;
            // a null listener or null adRequest still gets it.
            if (listener?.adRequest()?.collapsible != false) {
                val extras = Bundle()
                // Locale.ROOT keeps the lowercased position name the same on every device locale.
                extras.putString("collapsible", position.name.lowercase(Locale.ROOT))
                addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
        }.build()
    }

    override fun position(position: BannerCollapsible.Position): BannerCollapsible {
        return GamBannerCollapsibleAd(unitId, position)
    }

    override fun type(): AdType = AdType.BANNER_COLLAPSIBLE
}
