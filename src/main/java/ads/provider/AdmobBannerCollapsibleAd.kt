/*
 * A collapsible AdMob banner that requests collapse behaviour through AdMob network extras,
 * anchored at the chosen position.
 */
package ads.provider

import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.inline.BannerCollapsible
import dev.norletor.haki.ads.inline.BannerCollapsible.Position
import ads.impression.InlineAdListener
import java.util.Locale

class AdmobBannerCollapsibleAd @JvmOverloads constructor(
    unitId: String,
    private val position: Position = Position.BOTTOM,
) : AdmobBannerAd(unitId), BannerCollapsible {

    override fun buildRequest(listener: InlineAdListener?): AdRequest {
        val builder = AdRequest.Builder()
        // Extras are added unless the listener's request sets collapsible to false. A null
        // listener, null request or null flag still collapses, and Position.BOTTOM sends
        // "collapsible" = "bottom".
        if ((listener?.adRequest())?.collapsible != false) {
            val extras = Bundle()
            extras.putString("collapsible", position.name.lowercase(Locale.ROOT))
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }
        return builder.build()
    }

    /**
     * Returns a new instance rather than changing this one.
     */
    override fun position(position: Position): BannerCollapsible =
        AdmobBannerCollapsibleAd(unitId, position)

    override fun type(): AdType = AdType.BANNER_COLLAPSIBLE
}
