/*
 * Touch handler that dismisses the balloon on touches outside its window, or on a release
 * horizontally beside its wrapper view, when the builder flags allow it.
 */
package balloon

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import util.locationOnScreen

@SuppressLint("ClickableViewAccessibility")
class BalloonTouchListener(val balloon: Balloon) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        when {
            // Outside touches are consumed even when dismissal is disabled.
            event.action == MotionEvent.ACTION_OUTSIDE -> {
                if (balloon.builder.dismissWhenTouchOutside) {
                    balloon.dismiss()
                }
                return true
            }
            // Release left or right of the balloon wrapper
            balloon.builder.dismissWhenTouchOutsideWrapper
                    && event.action == MotionEvent.ACTION_UP
                    && (
                            balloon.binding.balloonWrapper.locationOnScreen().x > event.rawX
                                    || balloon.binding.balloonWrapper.locationOnScreen().x + balloon.binding.balloonWrapper.measuredWidth < event.rawX
                            ) -> {
                // Dismissal here needs both flags, but with only the wrapper flag set the release
                // is still consumed.
                if (balloon.builder.dismissWhenTouchOutside) {
                    balloon.dismiss()
                }
                return true
            }
        }

        // Every other event returns false, so normal view handling continues.
        return false
    }
}
