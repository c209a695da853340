/*
 * Describes any ad by the three facts every ad must report: its network, unit id and format.
 */
package ads.core

import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network

/**
 * One ad of the library: a network's unit of one format, a chain of them, or a wrapper around one.
 */
interface AdInstance {
    fun network(): Network
    fun unitId(): String
    fun type(): AdType
}
