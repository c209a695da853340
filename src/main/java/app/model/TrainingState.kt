/*
 * Parcelable progress states that a training program can be in.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TrainingState : Parcelable {
    NOT_COMPLETED, COMPLETED, NEED_REWARDED
}
