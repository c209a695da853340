/*
 * Holds composable lambdas that show fixed strings for previews.
 */
package app.ui.preview

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import norletor.lannenix.petjokes.humantodog.R

/**
 * The lambda reads R.string.my_translate through stringResource, so it only runs inside a
 * composition.
 */
object PreviewComposables {
    /** The My translations title. */
    val myTranslateTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.my_translate))
    }
}
