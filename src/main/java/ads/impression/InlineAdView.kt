package ads.impression

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.facebook.shimmer.ShimmerFrameLayout
import norletor.lannenix.petjokes.humantodog.R
import java.util.concurrent.atomic.AtomicBoolean

internal open class InlineAdView(context: Context) : ShimmerFrameLayout(context) {

    init {
        inflate(context, R.layout.haki_inline_view, this)
        hideShimmer()
    }

    open fun reset() {
        removeAllViews()
        hideShimmer()
    }

    fun showView(view: View) {
        reset()
        val parent = view.parent as? ViewGroup
        // A view can have only one parent, and adding a view that is still attached elsewhere
        // throws IllegalStateException.
        if (parent != null) {
            parent.removeView(view)
        }
        if (indexOfChild(view) == -1) {
            addView(view)
        }
        // Once set, this flag stops the delayed shimmer after attach; nothing sets it back to
        // false.
        loaded.set(true)
    }

    /**
     * Shows a view while the ad loads, without counting as loaded.
     */
    fun showPlaceholder(view: View) {
        removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view)
        hideShimmer()
    }

    /**
     * Lays a view over the ad, as the debug label is.
     */
    fun addOverlay(view: View) = addView(view)

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // shimmer while no ad has been shown shortly after attaching
        postDelayed({
            if (!loaded.get()) {
                showShimmer(true)
            }
        }, 500L)
    }

    /**
     * Used when a shown event carries no View; it stays collapsed until a child is added.
     */
    class HiddenInlineView(context: Context) : InlineAdView(context) {
        init {
            reset()
        }

        override fun reset() {
            // Zero size and GONE keep this placeholder from taking space; reset here does not
            // remove children.
            layoutParams = ViewGroup.LayoutParams(0, 0)
            visibility = GONE
        }

        override fun addView(view: View?) {
            super.addView(view)

            // show itself when a view is added
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            visibility = VISIBLE
        }
    }

    companion object {
        internal const val STATE_IDLE = 0
    }

    val loaded: AtomicBoolean = AtomicBoolean(false)
}
