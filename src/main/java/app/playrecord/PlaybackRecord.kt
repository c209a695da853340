/*
 * Mutable record of a title, a URI, a start and a duration; all default to null or zero.
 */
package app.playrecord

class PlaybackRecord(
    var title: String? = null,
    var uri: String? = null,
    var startMillis: Long = 0L,
    var durationMillis: Long = 0L
)
