package app.soundplayer

import com.example.lannenix.ui.screen.sound.soundplayer.SoundPlayerViewModel

suspend fun SoundPlayerViewModel.updateFlashState(flash: Boolean) {
    // Nothing here suspends; the flag is stored in hasErrorFlow as is.
    hasErrorFlow.value = flash
}
