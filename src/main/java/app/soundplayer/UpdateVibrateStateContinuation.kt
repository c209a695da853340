package app.soundplayer

import com.example.lannenix.ui.screen.sound.soundplayer.SoundPlayerViewModel

suspend fun SoundPlayerViewModel.updateVibrateState(vibrate: Boolean) {
    // Nothing here suspends; the flag is stored in isPlayingFlow as is.
    isPlayingFlow.value = vibrate
}
