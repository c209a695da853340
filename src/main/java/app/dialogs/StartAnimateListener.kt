/*
 * Shows the rating dialog's touch-blocking overlay when invoked; CompleteAnimateListener hides it
 * again.
 */
package app.dialogs

import android.view.View

/** While the stars animate, the overlay takes every touch. */
class StartAnimateListener(private val dialog: RatingDialog) : () -> Unit {
    override fun invoke() {
        dialog.binding.viewBlockTouching.visibility = View.VISIBLE
    }
}
