/*
 * Carries a load's outcome back to its caller. AdLoaded holds the ad object typed as Any, so each
 * network passes its own class, and AdFailure holds the network's error.
 */
package ads.core

import ads.impression.InlineViewVisitor
import dev.norletor.haki.ads.base.Network

/**
 * What a network's load gives back: the loaded ad, or the network's error.
 */
sealed class AdLoadResult {
    /**
     * [source] is the name of the mediated source that filled; [visitor] is the visitor that
     * watches the inline view once it is shown.
     */
    class AdLoaded(
        val ad: Any?,
        val source: String? = null,
        val network: Network? = null,
        val visitor: InlineViewVisitor? = null,
    ) : AdLoadResult() {
        /**
         * Only the network and source are printed, never the ad object itself.
         */
        override fun toString() = "AdLoaded($network, $source)"
    }

    class AdFailure(val error: Any) : AdLoadResult() {
        override fun toString() = "AdFailure($error)"
    }
}
