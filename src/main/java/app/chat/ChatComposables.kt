/*
 * Holds one composable lambda that renders the localized chat string; chatTitleContent points at
 * that same lambda, and ChatSurface calls it as the top bar title.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import norletor.lannenix.petjokes.humantodog.R

/**
 * Title content of the chat top bar.
 */
object ChatComposables {
    object ChatTitleComposable {
        val content: @Composable () -> Unit = {
            Text(stringResource(R.string.chat))
        }
    }

    val chatTitleContent: @Composable () -> Unit = ChatTitleComposable.content
}
