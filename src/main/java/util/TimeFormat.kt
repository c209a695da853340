/*
 * Helpers for time and date text. formatTime(125000) gives "02:05", and minutes never wrap, so one
 * hour reads "60:00". formatDate uses the default locale with a fixed day/month/year pattern.
 */
package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

/** "mm:ss" of a time in milliseconds. */
fun formatTime(millis: Long): String = "%02d:%02d".format(millis / 60_000, millis / 1000 % 60)

/** "mm:ss" of a time in seconds. */
fun Long.formatDuration(): String = formatTime(this * 1000)

fun formatDate(millis: Long): String = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(millis))

/** A slider position, in milliseconds, as a whole number. */
fun roundTime(value: Float): Long = value.roundToLong()
