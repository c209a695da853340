/*
 * View helpers: a dp-to-pixel conversion from system display metrics, an attach callback that is
 * one-shot by default, and a depth-first collector of TextViews.
 */
package app.util3

import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

fun View.dpToPx(dp: Int): Float {
    val displayMetrics = Resources.getSystem().displayMetrics
    // Scale is densityDpi over the 160 dpi baseline: at 480 dpi, 8 dp gives 8 × 3 = 24 px.
    val px = dp * (displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
    return px
}

fun View.doOnAttached(oneShot: Boolean = true, callback: (View) -> Unit) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            callback(v)
            // With oneShot false, the listener stays registered and the callback runs on every
            // attach.
            if (oneShot) {
                v.removeOnAttachStateChangeListener(this)
            }
        }

        override fun onViewDetachedFromWindow(v: View) {}
    })
}

/**
 * Recorre en profundidad la vista y añade cada TextView a [out].
 */
fun View.collectTextViews(out: ArrayList<View>) {
    when (this) {
        is TextView -> out.add(this)
        is ViewGroup -> for (i in 0 until childCount) getChildAt(i).collectTextViews(out)
    }
}
