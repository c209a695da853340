/*
 * Loads and shows a fullscreen ad, with an optional background preload and a loading indicator on
 * an AlertDialog. Calling load without a callback starts a request whose Deferred is kept in
 * preloadedAd, and a later load with a callback or a show takes that result. show either waits for
 * a preload that is still pending, under a timeout, or goes to startShow, which reuses a finished
 * preload or loads a new ad. Both paths end in dispatchShowResult, which turns the result into
 * listener calls and passes a loaded ad to the subclass's presentAd.
 */
package ads.fullscreen

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.ads.settings.AppPreferences
import app.lottie.compose.LoadingIndicator
import app.tasks.BundleUtil
import app.util3.isActivityAlive
import app.util3.logClassName
import ads.interceptor.RewardedAdTracker
import ads.core.AdLifecycleEvent
import ads.core.AdLoadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class FullscreenBase<T>(unitId: String) : BaseAdUnit(unitId), FullscreenAdLoader {

    /**
     * A null value means there is no preload. A non-null Deferred is either still loading or holds
     * a result that has not been taken yet.
     */
    private var preloadedAd: PreloadHolder<Deferred<AdLoadResult>?> = PreloadHolder(null)
    /**
     * Set only on AdLoaded. A failed first preload leaves it at 0, so it fails the age check and
     * the next load sends a new request.
     */
    private var loadedAt = 0L

    /**
     * Set only while show waits for a pending preload and cleared from its lifecycle callback.
     * startShow never sets it.
     */
    private var showJob: Job? = null

    final override fun load(
        activity: Activity,
        callback: ((AdLoadResult) -> Unit)?,
    ) {

        // a preloaded ad is reused for up to 50 minutes after it loaded
        if (preloadedAd.value != null && (!preloadedAd.isCompleted() || (System.currentTimeMillis() - loadedAt) < 50 * 60 * 1000)) {
            // A pending preload makes load return without calling the callback. Age example: a
            // result loaded 49 minutes ago is 2,940,000 ms old, below 3,000,000 ms, so it is
            // reused; one loaded 51 minutes ago causes a new request.
            if (preloadedAd.isCompleted()) {
                Logger.logClassName(this).d("ads_loading: using preloadAd")
                if (callback != null) {
                    val deferred = preloadedAd.value!!
                    // The slot is cleared before the callback runs, so each preloaded result is
                    // handed out only once.
                    preloadedAd.value = null
                    callback(deferred.getCompleted())
                }
            }

            return
        }

        // With a callback and no usable preload, the request goes straight to the subclass and
        // nothing is stored.
        if (callback != null) {
            Logger.logClassName(this).d("ads_loading: using callback")
            requestAd(activity, callback)
            return
        }

        Logger.logClassName(this).d("ads_loading: using coroutine")
        // Runs as a Deferred on the main dispatcher so that a later load or show can read or await
        // it.
        preloadedAd.value =
            CoroutineScope(Dispatchers.Main).async {
                // Bridges the callback to a suspension. If requestAd called the callback a second
                // time, resume would throw.
                suspendCoroutine {
                    requestAd(activity) { adLoadResult ->
                        if (adLoadResult is AdLoadResult.AdLoaded) {
                            Logger.logClassName(this@FullscreenBase).d("ads_loading: loaded")
                            loadedAt = System.currentTimeMillis()
                        }
                        it.resume(adLoadResult)
                    }
                }
            }
    }

    abstract fun requestAd(
        activity: Activity,
        callback: ((AdLoadResult) -> Unit),
    )

    abstract fun presentAd(
        activity: Activity,
        ad: T,
        adEventListener: AdEventListener,
    )

    override fun show(
        activity: Activity,
        context: AlertDialog?,
        listener: AdEventListener?,
        timeoutMillis: Long?,
        onLifecycleCompleted: (AdLifecycleEvent) -> Unit,
    ) {
        // do not show if showing
        if (showJob != null) {
            // A second show while the first is waiting on a preload gets AdShown at once.
            onLifecycleCompleted(AdLifecycleEvent.AdShown("Ad Showed Showing!"))
            return
        }

        val preloadAd = preloadedAd
        // Only a pending preload is awaited here. A finished or absent one goes to startShow,
        // whose load call picks it up.
        if (preloadAd.value != null && !preloadAd.isCompleted()) {
            Logger.logClassName(this).d("ads_preloaded: isLoading, await to get ad")
            showJob = CoroutineScope(Dispatchers.Main).launch {
                // before wait 300 ms launch loading
                val deffer = async {
                    if (context != null) {
                        LoadingIndicator.show(context)
                        delay(300)
                    }
                }

                // On timeout this yields null, which dispatchShowResult reports as a load failure.
                val ad = withTimeoutOrNull(
                    timeMillis = timeoutMillis ?: AppPreferences.fullscreenTimeout.get().toLong()
                ) {
                    val value = preloadAd.value
                    // The slot is emptied before the await, so a timed-out wait still drops this
                    // preload.
                    preloadedAd.value = null
                    value?.await()
                }

                deffer.await()

                if (context != null) {
                    LoadingIndicator.hide(context)
                }

                dispatchShowResult(
                    fullscreen = this@FullscreenBase,
                    result = ad,
                    activity = activity,
                    context = context,
                    listener = buildCallback(listener) { event ->
                        onLifecycleCompleted(event)
                        // Clearing showJob lets the next show through once this ad's lifecycle
                        // ends.
                        showJob = null
                    }
                )
            }
            return
        }

        startShow(
            activity = activity,
            context = context,
            listener = listener,
            timeoutMillis = timeoutMillis
        ) { event ->
            onLifecycleCompleted(event)
        }
    }

    open fun startShow(
        activity: Activity,
        context: AlertDialog?,
        listener: AdEventListener?,
        timeoutMillis: Long?,
        onLifecycleCompleted: (AdLifecycleEvent) -> Unit,
    ) {
        // The indicator is hidden on failure, dismiss and show failure, and buildCallback then
        // wraps the listener for lifecycle reporting.
        val tasksChain = buildCallback(
            BundleUtil.buildListener(
                listener1 = listener,
                extra = emptyArray(),
            ) {
                onFailure = {
                    if (context != null) {
                        LoadingIndicator.hide(context)
                    }
                }
                onDismiss = {
                    if (context != null) {
                        LoadingIndicator.hide(context)
                    }
                }
                onShowFailed = {
                    if (context != null) {
                        LoadingIndicator.hide(context)
                    }
                }
            },
            onLifecycleCompleted
        )

        // The timer gets the timeout and tasksChain::onAdLoadFailed. Its timedOut flag decides
        // below whether a late result is still dispatched.
        val timer = ShowTimer(
            timeoutMillis ?: AppPreferences.fullscreenTimeout.get().toLong(),
            tasksChain::onAdLoadFailed
        ).apply {
            start()
        }

        if (context != null) {
            LoadingIndicator.show(context)
        }

        // Any preload is finished or absent by now, so load either returns the stored result or
        // requests a new ad.
        load(activity) { result ->
            timer.cancel()
            // keep the loading indicator visible for at least 300 ms
            val minShowDelay = if (context == null) 0L else 300L
            val task = { dispatchShowResult(this, result, activity, context, tasksChain) }
            if (!timer.timedOut.value) {
                // Example: a result after 120 ms waits 180 ms more. A result after 500 ms gives
                // remaining = -200, so it runs with no delay.
                val remaining = minShowDelay - (System.currentTimeMillis() - timer.startedAt)
                timer.postDelayed(task, if (remaining > 0L) remaining else 0L)
            }
        }
    }

    /**
     * Every listener built here also feeds a RewardedAdTracker. Failures and show failures become
     * AdFailed events for the caller.
     */
    fun buildCallback(
        listener: AdEventListener?,
        onLifecycleCompleted: (AdLifecycleEvent) -> Unit,
    ) = run {
        BundleUtil.buildListener(
            listener1 = BundleUtil.combineListeners(
                listener1 = listener,
                listeners = arrayOf(
                    RewardedAdTracker(this)
                )
            )
        ) {
            onFailure = {
                onLifecycleCompleted(AdLifecycleEvent.AdFailed(it))
            }
            // A timeout is reported as AdShown, not as AdFailed.
            onTimeout = {
                onLifecycleCompleted(AdLifecycleEvent.AdShown())
            }
            onShowFailed = {
                onLifecycleCompleted(AdLifecycleEvent.AdFailed(it))
            }
        }
    }

    companion object {
        fun dispatchShowResult(
            fullscreen: FullscreenBase<*>,
            result: AdLoadResult?,
            activity: Activity,
            context: AlertDialog?,
            listener: AdEventListener,
        ) {
            when (result) {
                // A null result comes from the timed-out preload wait in show.
                null -> listener.onAdLoadFailed(
                    AdLoadResult.AdFailure("internal haki error")
                )

                is AdLoadResult.AdFailure -> listener.onAdLoadFailed(result)
                is AdLoadResult.AdLoaded -> {
                    listener.onAdLoaded(result)

                    // onAdLoaded has already fired by this point. A dead activity or the global
                    // FullscreenAdLoader lock then turns the call into onShowFailed.
                    if (!activity.isActivityAlive() || FullscreenAdLoader.locked.get()) {
                        listener.onShowFailed(
                            AdLifecycleEvent.AdFailed("adLock unavailable")
                        )
                        return
                    }

                    // The receiver is known only as FullscreenBase<*>, so this cast is needed to
                    // pass result.ad as T.
                    @Suppress("UNCHECKED_CAST")
                    (fullscreen as FullscreenBase<Any?>).presentAd(
                        activity = activity,
                        ad = result.ad,
                        adEventListener = listener
                    )
                }
            }
        }
    }
}
