/*
 * Describes one ad placement as read from configuration and turns it into a Placement, with unset
 * optional fields left null.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.base.UnitId
import dev.norletor.haki.controller.placement.FlexibleData
import dev.norletor.haki.controller.placement.Placement

@Keep data class PlacementConfig(
    val id: String,
    val adType: AdType,
    var enable: Boolean? = null,
    var network: Network? = null,
    var adUnits: Set<UnitId>? = null,
    var inline: InlineConfig? = null,
    var fullscreen: FullscreenConfig? = null,
) {

    fun adType(): AdType {
        return adType
    }
    fun adUnits(): Set<UnitId>? {
        // An empty set is returned as null, so callers see no units and unset units alike.
        return if (adUnits?.isEmpty() == true) null else adUnits
    }

    /**
     * Only id, enable and adType carry over: enable is paired with true, and the configured type
     * is paired with UNDEFINED.
     */
    fun toPlacement() = Placement(
        id,
        FlexibleData(true, enable)).also {
        it.adType = FlexibleData(AdType.UNDEFINED, adType)
    }
}
