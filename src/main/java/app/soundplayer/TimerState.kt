/*
 * Immutable snapshot of timer settings; every field defaults to false or zero.
 */
package app.soundplayer

data class TimerState(
    val locked: Boolean = false,
    val timerUi: Int = 0,
    val countDownValue: Int = 0,
    val isCountDown: Boolean = false,
)
