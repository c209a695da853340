/*
 * Pet kinds, each holding the string resource id of its label.
 */
package app.model

import androidx.annotation.StringRes
import norletor.lannenix.petjokes.humantodog.R

enum class PetType(@StringRes val labelRes: Int) {
    Dog(R.string.dog),
    Cat(R.string.cat)
}
