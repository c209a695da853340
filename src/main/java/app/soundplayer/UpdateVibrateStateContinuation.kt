package app.soundplayer

import com.example.lannenix.ui.screen.sound.soundplayer.SoundPlayerViewModel

fun SoundPlayerViewModel.updateVibrateState(vibrate: Boolean) {
    // The flag is stored in vibrateFlow as is.
    vibrateFlow.value = vibrate
}
