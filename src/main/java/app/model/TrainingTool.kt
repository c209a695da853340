/*
 * Training tools, each tied to the string resource id used for its label.
 */
package app.model

import androidx.annotation.StringRes
import norletor.lannenix.petjokes.humantodog.R

enum class TrainingTool(@StringRes val labelRes: Int) {
    Clicker(R.string.clicker),
    Whistle(R.string.whistle),
    Discovery(R.string.discovery_1)
}
