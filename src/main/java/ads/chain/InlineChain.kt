/*
 * Routes inline-ad requests to the first network in the chain that implements InlineAdProvider.
 * For getView, it swaps in the fallback's view when that network fails. getView wraps the caller's
 * listener in ViewLifecycleListener, which does the swap. inflate and load go straight to the
 * first network without that wrapper. loadedAds and failCount are shared state that InlinePoller
 * fills and resets.
 */
package ads.chain

import android.app.Activity
import android.view.View
import ads.impression.InlineAdListener
import ads.impression.InlineAdProvider
import ads.impression.InlineViewVisitor
import ads.core.AdLoadResult.AdLoaded
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

abstract class InlineChain<T : InlineAdProvider>(
    networks: ArrayList<T>,
    fallback: T
) : NetworkChain<T>(networks, fallback), InlineAdProvider {
    /**
     * Preloaded ads, each paired with the epoch-millisecond time at which it was queued.
     */
    val loadedAds = ConcurrentLinkedQueue<Pair<AdLoaded, Long>>()
    /**
     * Counts consecutive preload failures and is reset to zero after each successful load.
     */
    var failCount = AtomicInteger(0)
    fun getView(
        context: Activity
    ): View {
        return getView(context, null)
    }

    fun getView(
        context: Activity,
        listener: InlineAdListener?
    ): View {
        return getView(context, null, listener);
    }

    override fun getView(
        context: Activity,
        visitor: InlineViewVisitor?,
        listener: InlineAdListener?
    ): View {
        // first() throws NoSuchElementException when no entry implements InlineAdProvider.
        return inlineNetworks().first()
            .getView(
                context, visitor, ViewLifecycleListener(
                    listener,
                    this,
                    context,
                    visitor
                )
            )
    }

    override fun inflate(
        context: Activity,
        loadedAd: AdLoaded,
        listener: InlineAdListener?
    ): View {
        // Unlike getView, this does not wrap the listener, so a failure here is not replaced by
        // the fallback.
        return inlineNetworks().first().inflate(context, loadedAd, listener)
    }

    override fun load(
        context: Activity,
        loadCallback: InlineViewVisitor?,
        listener: InlineAdListener?
    ) {
        inlineNetworks().first().load(
            context, loadCallback, listener
        )
    }
}
