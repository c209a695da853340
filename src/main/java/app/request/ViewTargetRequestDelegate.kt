package app.request

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.loader.ImageLoader
import imageloading.ViewTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ViewTargetRequestDelegate(
    val imageLoader: ImageLoader,
    val request: ImageRequest,
    val target: ViewTarget<*>,
    val lifecycle: Lifecycle,
    val job: Job
) : BaseRequestDelegate() {

    /**
     * Cancels this request's job and unregisters its target and itself from the lifecycle.
     */
    override fun dispose() {
        job.cancel()

        (target as? LifecycleObserver)?.let(lifecycle::removeObserver)
        lifecycle.removeObserver(this)
    }

    override fun restart() {
        // Add this request as a lifecycle listener.
        lifecycle.addObserver(this)

        // If the target is a lifecycle observer, re-add it as a lifecycle listener.
        (target as? LifecycleObserver)?.let {
            // Removing before adding keeps the target registered once across repeated restarts.
            lifecycle.removeObserver(it)
            lifecycle.addObserver(it)
        }

        // Replace the view's current request with this one.
        val requestManager = target.view.requestManager
        // The previous delegate is cancelled and its observers removed before this one becomes
        // current.
        val currentRequest = requestManager.currentDelegate
        if (currentRequest != null) {
            currentRequest.job.cancel()

            (currentRequest.target as? LifecycleObserver)?.let(currentRequest.lifecycle::removeObserver)
            currentRequest.lifecycle.removeObserver(currentRequest)
        }
        requestManager.currentDelegate = this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clear the view's current request on destroy.
        val requestManager = target.view.requestManager

        // setRequest is synchronized on the same manager, so cancelling and replacing
        // requestManager.job cannot interleave with it.
        synchronized(requestManager) {
            requestManager.job?.cancel()
            // Dispatchers.Main.immediate runs the clearing inline when already on the main thread
            // and posts it otherwise, so currentDelegate is cleared on the main thread.
            requestManager.job = GlobalScope.launch(Dispatchers.Main.immediate) {
                val currentRequest = requestManager.currentDelegate
                if (currentRequest != null) {
                    currentRequest.job.cancel()

                    (currentRequest.target as? LifecycleObserver)?.let(currentRequest.lifecycle::removeObserver)
                    currentRequest.lifecycle.removeObserver(currentRequest)
                }
                requestManager.currentDelegate = null
            }
            // delegate is cleared at once, while currentDelegate is cleared inside the launched
            // job.
            requestManager.delegate = null
        }
    }
}
