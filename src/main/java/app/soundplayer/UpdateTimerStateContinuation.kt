package app.soundplayer

import com.example.lannenix.ui.screen.sound.soundplayer.SoundPlayerViewModel
import kotlinx.coroutines.flow.update

fun SoundPlayerViewModel.updateTimerState(timer: Boolean) {
    // Only locked changes; the other timer fields are kept.
    timerState.update { currentState -> currentState.copy(locked = timer) }
}
