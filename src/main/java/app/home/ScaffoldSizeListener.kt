/*
 * Writes each reported IntSize into a shared MutableState so composables that read it recompose,
 * then logs the stored value.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import timber.log.Timber

/**
 * Scaffold size observer
 */
class ScaffoldSizeListener(
    private val scaffoldSize: MutableState<IntSize>
) : (IntSize) -> Unit {
    override fun invoke(it: IntSize) {
        scaffoldSize.value = it
        Timber.d("scaffoldSize: ${scaffoldSize.value}")
    }
}
