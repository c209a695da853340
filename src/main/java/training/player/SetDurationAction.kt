package training.player

import androidx.compose.runtime.MutableState
import q3.m_2
import kotlin.jvm.internal.Lambda

internal class SetDurationAction(
    private val durationState: MutableState<m_2>
) : Lambda<Unit>(1), Function1<m_2, Unit> {
    /**
     * Readers of durationState recompose when this value changes.
     */
    override fun invoke(duration: m_2) {
        durationState.value = duration
    }
}
