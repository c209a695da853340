/*
 * Wraps a caller's inline listener. When an ad fails inside an InlineAdView, it fills that view
 * with the fallback network's view instead of passing the failure on. All other events go straight
 * to the caller's listener.
 */
package ads.chain

import android.app.Activity
import ads.impression.InlineAdCallbackDelegate
import ads.impression.InlineAdListener
import ads.impression.InlineAdProvider
import ads.impression.InlineViewVisitor
import ads.impression.InlineAdView
import ads.core.AdLifecycleEvent

class ViewLifecycleListener(
    private val listener: InlineAdListener?,
    private val chain: InlineChain<out InlineAdProvider>,
    private val activity: Activity,
    private val loadCallback: InlineViewVisitor?,
) : InlineAdCallbackDelegate(listener) {
    override fun onLifecycleCompleted(e: AdLifecycleEvent) {
        if (e is AdLifecycleEvent.AdFailed) {
            if (e.view is InlineAdView) {
                // The fallback gets the bare listener, not this wrapper, so a fallback failure is
                // forwarded rather than replaced again.
                val view = chain.fallback.getView(
                    activity,
                    loadCallback,
                    listener
                )
                e.view.showView(view)
            } else {
                // Without an InlineAdView host there is nowhere to place a substitute, so the
                // failure passes through.
                listener?.onLifecycleCompleted(e)
            }

        } else {
            listener?.onLifecycleCompleted(e)
        }

    }
}
