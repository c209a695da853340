/*
 * Pairs a Float position with a Long sound time value.
 */
package app.translate.state

data class TimeState(
    val position: Float,
    val timeSound: Long,
)
