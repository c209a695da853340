/*
 * Retitles the rating dialog for the chosen star count, then forwards the rating to the dialog's
 * own listener.
 */
package app.dialogs

import android.view.View

/**
 * Above the style's feedbackInsteadThreshold the dialog asks for a store rating, at or below it
 * for feedback; the hint hides once a star is chosen, and the dialog's own listener is told.
 */
class StarChangeListener(private val dialog: RatingDialog) : (Int, Boolean) -> Unit {
    override fun invoke(rating: Int, fromUser: Boolean) {
        val style = dialog.style
        // For example, with a threshold of 3, ratings 4 and 5 get the positive texts, while
        // ratings 1 to 3 get the negative texts.
        val positive = rating > style.feedbackInsteadThreshold
        with(dialog.binding) {
            title.text = if (positive) style.positiveTitle else style.negativeTitle
            btnSubmit.text = if (positive) style.positiveButtonText else style.negativeButtonText
            pointing.visibility = View.GONE
            pointingText.visibility = View.GONE
        }
        dialog.starChangeListener(rating, fromUser)
    }
}
