package app.request

import android.os.Looper
import android.view.View
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * Holds one view's request state and listens for that view being attached and detached.
 */
internal class ViewTargetRequestManager(
    val view: View
) : View.OnAttachStateChangeListener {
    var delegate: JobRequestDelegate? = null
    var job: Job? = null
    var currentDelegate: ViewTargetRequestDelegate? = null
    var attached = false

    @Synchronized
    fun setRequest(job: Deferred<ImageResult>): JobRequestDelegate {
        // Fast path: reuse the existing delegate on the main thread after the view was re-attached.
        val delegate = delegate
        // Reuse needs an existing delegate, the main thread and a pending re-attach. The flag is
        // reset, so only the first request after an attach reuses the delegate.
        if (delegate != null &&
            (Looper.myLooper() == Looper.getMainLooper()) &&
            attached
        ) {
            attached = false
            delegate.job = job
            return delegate
        }

        // Slow path: cancel the pending job and create a new delegate.
        val previousJob = this.job
        // Stops a clearing job launched by onDestroy from running after this new request.
        if (previousJob != null) previousJob.cancel()
        this.job = null

        return JobRequestDelegate(view, job).also {
            this.delegate = it
        }
    }

    // region OnAttachStateChangeListener

    /** Called by the system when [view] is attached to the view hierarchy. */
    @MainThread
    override fun onViewAttachedToWindow(view: View) {
        // With no current delegate, nothing is re-enqueued and attached stays false.
        val delegate = currentDelegate ?: return
        this.attached = true
        delegate.imageLoader.enqueue(delegate.request)
    }

    /** Called by the system when [view] is detached from the view hierarchy. */
    @MainThread
    override fun onViewDetachedFromWindow(view: View) {
        // The delegate is left in currentDelegate, so a later attach can enqueue its request
        // again.
        val currentRequest = currentDelegate
        if (currentRequest != null) {
            currentRequest.job.cancel()

            (currentRequest.target as? LifecycleObserver)?.let(currentRequest.lifecycle::removeObserver)
            currentRequest.lifecycle.removeObserver(currentRequest)
        }
    }

    // endregion
}
