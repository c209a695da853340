/*
 * Lists the pet choices; each one pairs a title string resource with an icon drawable.
 */
package app.pet

import norletor.lannenix.petjokes.humantodog.R

enum class PetType(val titleRes: Int, val iconRes: Int) {
    Dog(R.string.dog, R.drawable.ic_dog),
    Cat(R.string.cat,R.drawable.ic_cat),
    Gallery(R.string.history, R.drawable.ic_history)
}
