/*
 * Reads an audio file's playing length by preparing a MediaPlayer on it and returns the duration
 * in milliseconds. If setting the source or preparing throws, it logs the error and returns 0.
 */
package app.util2

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import java.io.File
import logging.Logger

fun getAudioDuration(context: Context, file: File): Long {
    return try {
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setDataSource(context, Uri.fromFile(file))
        mediaPlayer.prepare()
        val duration = mediaPlayer.duration.toLong()
        Logger.instance.log("audioDuration get success $duration")
        mediaPlayer.release()
        duration
    } catch (e: Exception) {
        Logger.instance.log("audioDuration e: $e")
        e.printStackTrace()
        0
    }
}
