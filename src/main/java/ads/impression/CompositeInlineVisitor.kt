/*
 * Fans out each InlineViewVisitor callback over a fixed vararg array of visitors, in array order,
 * skipping null entries. Two optional hooks run after the fan-out: onRefreshed after onAdLoaded
 * and onError after onAdLoadFailed.
 */
package ads.impression

import android.view.View
import ads.core.AdLoadResult

/**
 * Forwards every callback to each non-null wrapped visitor.
 */
abstract class CompositeInlineVisitor(
    private vararg val visitor: InlineViewVisitor?
) : InlineViewVisitor {

    final override fun visit(view: View) {
        visitor.forEach {
            it?.visit(view)
        }
    }

    final override fun onAdLoadFailed(error: Any) {
        // A throw from any visitor or from onError is swallowed here, which also skips the
        // remaining visitors and onError; the other callbacks let exceptions propagate to the
        // caller.
        runCatching {
            visitor.forEach {
                it?.onAdLoadFailed(error)
            }
            onError?.invoke(error)
        }
    }

    final override fun onStart() {
        visitor.forEach {
            it?.onStart()
        }
    }

    final override fun onStop() {
        visitor.forEach {
            it?.onStop()
        }
    }


    final override fun onAdLoaded(result: AdLoadResult) {
        visitor.forEach {
            it?.onAdLoaded(result)
        }
        onRefreshed?.invoke(result)
    }

    final override fun onAdImpression() {
        visitor.forEach {
            it?.onAdImpression()
        }
    }

    final override fun onAdClicked() {
        visitor.forEach {
            it?.onAdClicked()
        }
    }

    var onRefreshed: ((AdLoadResult) -> Unit)? = null
    var onError: ((Any) -> Unit)? = null
}
