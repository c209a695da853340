/*
 * Writes each string it is invoked with into the wrapped MutableState, replacing the previous
 * text.
 */
package app.settings

import androidx.compose.runtime.MutableState

class FeedbackTextUpdater(private val contentState: MutableState<String>) : (String) -> Unit {
    override fun invoke(content: String) {
        contentState.value = content
    }
}
