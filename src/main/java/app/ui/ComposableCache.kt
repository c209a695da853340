/*
 * Holds one shared composable lambda that shows the record string as text.
 */
package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import norletor.lannenix.petjokes.humantodog.R

object ComposableCache {
   val composableLambda = @Composable {
      Text(stringResource(R.string.record))
   }
}
