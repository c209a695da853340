/*
 * Handles a rating pick by logging the value as a string event parameter, storing the rating and
 * setting the completed flag. Readers of both states recompose. A non-Number value throws before
 * anything is logged.
 */
package training.player

import androidx.compose.runtime.MutableState
import haki.tracker.AdsSdk
import kotlin.jvm.internal.Lambda

internal class RecordRatingAction(
    private val ratingState: MutableState<Int>,
    private val completedState: MutableState<Boolean>
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val rating = (value as Number).toInt()
        AdsSdk.logEvent("scTrainingComplete_CLICK_Rate") { put("value", rating.toString()) }
        ratingState.value = rating
        completedState.value = true
    }
}
