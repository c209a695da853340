/*
 * Reuses the AdMob app-open ad, reporting its network as GAM.
 */
package ads.gam

import dev.norletor.haki.ads.base.Network
import ads.provider.AdmobAppOpenAd

class GamAppOpenAd(unitId: String) : AdmobAppOpenAd(unitId) {
    override fun network(): Network = Network.GAM
}
