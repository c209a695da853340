package ads.interceptor

import android.view.View
import ads.core.AdLoadResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.util3.createViewScope
import ads.impression.InlineViewVisitor
import kotlin.time.Duration.Companion.seconds

class InlineImpressioner :InlineViewVisitor {

    private var impressionJob: Job? = null

    override fun visit(view: View) {
        impressionJob = view.createViewScope().launch {
            // Re-lay out the root view every 50 ms for up to 3 seconds.
            withTimeout(3.seconds) {
                while (true){
                    delay(50)
                    view.rootView?.requestLayout()
                }
            }
        }
    }

    override fun onAdLoadFailed(error: Any){}

    override fun onAdLoaded(result: AdLoadResult){}

    override fun onAdImpression() {
        // An impression ends the relayout loop early. Before any visit, the job is null and
        // nothing happens.
        impressionJob?.cancel()
    }

    override fun onAdClicked() {}
}
