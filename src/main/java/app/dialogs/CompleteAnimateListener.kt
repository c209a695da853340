/*
 * Hides the rating dialog's touch-blocking overlay when invoked, giving input back to the stars.
 */
package app.dialogs

import android.view.View

/** Gives the touches back once the stars stop. */
class CompleteAnimateListener(private val dialog: RatingDialog) : () -> Unit {
    override fun invoke() {
        dialog.binding.viewBlockTouching.visibility = View.GONE
    }
}
