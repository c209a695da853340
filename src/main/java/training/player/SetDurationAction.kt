/*
 * Writes each reported IntSize into durationState, so composables that read it recompose with the
 * new value.
 */
package training.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Lambda

internal class SetDurationAction(
    private val durationState: MutableState<IntSize>
) : Lambda<Unit>(1), Function1<IntSize, Unit> {
    override fun invoke(duration: IntSize) {
        durationState.value = duration
    }
}
