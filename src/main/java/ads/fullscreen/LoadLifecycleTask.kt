/*
 * Wraps one dispatchShowResult call as a no-argument function so it can run later. All arguments
 * are captured at construction and passed unchanged when it is invoked.
 */
package ads.fullscreen

import android.app.Activity
import androidx.appcompat.app.b_2
import adcore.AdLoadResult
import fullscreen.AdEventListener

internal class LoadLifecycleTask(
    private val loader: FullscreenAd<Any>,
    private val request: AdLoadResult,
    private val activity: Activity,
    private val appCompatActivity: b_2,
    private val config: AdEventListener,
) : () -> Unit {
    override fun invoke() {
        FullscreenAd.dispatchShowResult(loader, request, activity, appCompatActivity, config)
    }
}
