/*
 * Runs a callback when a view detaches from its window; since oneShot is fixed to true, the
 * listener then removes itself, so it fires once.
 */
package app.util3

import android.view.View

class DetachCallbackListener(val callback: (View) -> Unit) : View.OnAttachStateChangeListener {

    val oneShot: Boolean = true

    override fun onViewAttachedToWindow(v: View) {}
    override fun onViewDetachedFromWindow(v: View) {
        callback(v)
        if (oneShot) {
            // solo consideramos la primera detach
            v.removeOnAttachStateChangeListener(this)
        }
    }
}
