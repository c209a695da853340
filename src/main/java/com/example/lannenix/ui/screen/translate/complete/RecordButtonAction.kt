/*
 * Click handler for the sound card. It navigates to the play-sound screen with a SoundModel built
 * from the current sound URI and the default dog image.
 */
package com.example.lannenix.ui.screen.translate.complete

import android.content.Context
import androidx.compose.runtime.State
import com.example.lannenix.data.model.sound.SoundModel
import haki.tracker.AdsSdk
import app.navigation.destinations.PlaySoundScreen
import app.navigation3.NavigationActions
import routing.navigateTo

class RecordButtonAction(
    private val context: Context,
    private val viewState: State<CompleteViewModel.CompleteState>,
    private val navigator: NavigationActions
) : () -> Unit {
    override fun invoke() {
        AdsSdk.getPlacement("scCompleteTranslate_Record_CLICK")
        // The URI is read at click time, not when the handler is created. A null URI becomes an
        // empty sourceUrl.
        navigator.navigateTo(
            context,
            PlaySoundScreen.createRoute(
                SoundModel(
                    imageRaw = norletor.lannenix.petjokes.humantodog.R.drawable.default_dog,
                    sourceUrl = viewState.value.sound.uri ?: ""
                )
            )
        )
    }
}
