/*
 * Cancels the given job the first time the view detaches, logs that, and unregisters itself so
 * later detaches do nothing.
 */
package app.util3

import android.view.View
import kotlinx.coroutines.CompletableJob
import logging.Logger

class ViewScopeDetachListener(val scope: CompletableJob) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}
    override fun onViewDetachedFromWindow(v: View) {
        scope.cancel(null)
        Logger.log("viewScope $this killed")
        v.removeOnAttachStateChangeListener(this)
    }
}
