/*
 * A closed choice for the rating dialog: no background at all, or a drawable resource with a
 * default.
 */
package ratingstyle

import androidx.annotation.DrawableRes
import norletor.lannenix.petjokes.humantodog.R

/** What the rating dialog draws behind its content. */
sealed class RatingBackground {
    object Transparent : RatingBackground()

    data class Resource(@DrawableRes val backgroundDrawable: Int = R.drawable.bg_rating_dialog) : RatingBackground()
}
