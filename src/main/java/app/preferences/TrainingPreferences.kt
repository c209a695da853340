/*
 * Persists the state of each training as a string of the form "id-STATE" inside one string set. By
 * default trainings 1–2 are not completed and trainings 3–7 need a reward.
 */
package app.preferences

import android.annotation.SuppressLint
import app.model.TrainingState
import preference.RemotePreferences

@SuppressLint("StaticFieldLeak")
object TrainingPreferences : RemotePreferences("training_preferences", false) {
    var isShownClickRateTutorial by booleanPref(default = false)

    var trainingStates by stringSetPref(
        default = setOf(
            "1-NOT_COMPLETED",
            "2-NOT_COMPLETED",
            "3-NEED_REWARDED",
            "4-NEED_REWARDED",
            "5-NEED_REWARDED",
            "6-NEED_REWARDED",
            "7-NEED_REWARDED",
        )
    )

    /**
     * Replaces the entry whose text contains the id with "id-" plus the enum name. For example,
     * calling it with 3 turns "3-NEED_REWARDED" into "3-" followed by state.name. If no entry
     * matches, nothing is written.
     */
    fun updateTrainingState(trainingId: Int, state: TrainingState) {
        // This throws if the stored set reads as null.
        val currentSet = trainingStates!!
        val updatedSet = currentSet.toMutableSet()
        trainingStates!!.forEach { trainingState ->
            if (trainingState.contains(trainingId.toString())) {
                updatedSet.remove(trainingState)
                updatedSet.add("$trainingId-${state.name}")
                trainingStates = updatedSet
            }
        }
    }
}
