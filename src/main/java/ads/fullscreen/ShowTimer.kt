/*
 * Runs a one-shot load deadline on the main looper. start records the time and schedules the
 * expiry, cancel removes it, and the expiry sets timedOut before it calls onTimeout.
 */
package ads.fullscreen

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Bounds the load of a show: after [timeoutMillis] it reports one failure through [onTimeout]
 * and marks itself timed out, unless cancelled first. Runs on the main thread.
 */
class ShowTimer(private val timeoutMillis: Long, private val onTimeout: (Any) -> Unit) {
    val timedOut = MutableStateFlow(false)
    var startedAt = 0L
        private set
    private val handler = Handler(Looper.getMainLooper())
    /**
     * timedOut is set before onTimeout runs, so a callback that reads it already sees true.
     */
    private val expire = Runnable {
        timedOut.value = true
        onTimeout("load timed out after $timeoutMillis ms")
    }

    fun start() {
        startedAt = System.currentTimeMillis()
        handler.postDelayed(expire, timeoutMillis)
    }

    /**
     * Only the expiry is removed; tasks added through postDelayed still run.
     */
    fun cancel() = handler.removeCallbacks(expire)

    fun postDelayed(task: () -> Unit, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }
}
