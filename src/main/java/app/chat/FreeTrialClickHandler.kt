/*
 * Free-trial button action: logs scChat_CLICK_FreeTrial, then shows a "Coming soon!" toast using
 * the given context.
 */
package app.chat

import android.content.Context
import tracking.logEvent as track
import app.util3.showToast as toast

class FreeTrialClickHandler(private val context: Context) : () -> Unit {
    override fun invoke() {
        "scChat_CLICK_FreeTrial".track()

        context.toast("Coming soon!")
    }
}
