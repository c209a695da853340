package app.soundplayer

import com.example.lannenix.ui.screen.sound.soundplayer.SoundPlayerViewModel

fun SoundPlayerViewModel.updateFlashState(flash: Boolean) {
    // The flag is stored in flashFlow as is.
    flashFlow.value = flash
}
