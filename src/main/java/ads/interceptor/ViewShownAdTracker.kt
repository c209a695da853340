/*
 * Logs "ads_showed" with the ad's standard params each time an inline ad view is visited.
 */
package ads.interceptor

import android.view.View
import ads.core.AdInstance
import ads.impression.InlineViewVisitor

class ViewShownAdTracker(ad: AdInstance) : BaseAdTracker(ad), InlineViewVisitor {
    override fun visit(view: View) {
        logEvent("ads_showed")
    }
}
