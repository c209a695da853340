/*
 * Holds a slider's current position and its upper bound as two float values.
 */
package app.game.ui

data class SliderState(
    val position: Float, val maxPosition: Float
)
