/*
 * Holds an ordered list of ad instances plus a fallback and answers identity queries from the head
 * of the list. Subclasses use the filter methods to pick the entries they can drive.
 */
package ads.chain

import ads.impression.InlineAdProvider
import dev.norletor.haki.ads.base.Network
import ads.core.AdInstance
import ads.fullscreen.FullscreenAdLoader

abstract class NetworkChain<T : AdInstance>(
    val networks: List<T>,
    val fallback: T
) : AdInstance {
    /**
     * Throws NoSuchElementException on an empty list, because the fallback is not consulted.
     */
    override fun network(): Network = networks.first().network()
    override fun unitId(): String = networks.first().unitId()

    fun findNetwork(network: Network): T {
        // With networks [A, B], asking for B's network returns B. An unlisted network returns A.
        // The fallback is returned only when the list is empty.
        return networks.firstOrNull { it.network() == network } ?: networks.firstOrNull() ?: fallback
    }

    fun fullscreenNetworks(): ArrayList<FullscreenAdLoader> {
        return arrayListOf<FullscreenAdLoader>().apply {
            networks.forEach {
                if (it is FullscreenAdLoader) {
                    add(it)
                }
            }
        }
    }

    /**
     * Builds a new list on each call, keeping the original order.
     */
    fun inlineNetworks(): ArrayList<InlineAdProvider> {
        return arrayListOf<InlineAdProvider>().apply {
            networks.forEach {
                if (it is InlineAdProvider) {
                    add(it)
                }
            }
        }
    }
}
