/*
 * On each content change this observer reads the current music-stream volume and logs it together
 * with the stream maximum. It then passes only the current volume to `onVolumeChanged`, on the
 * thread of the given handler.
 */
package volume

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import logging.Logger

class VolumeObserver(val context: Context, handler: Handler, val onVolumeChanged: (Int) -> Unit) :
    ContentObserver(handler) {

    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * The value is reported even if it has not changed since the last call.
     */
    override fun onChange(selfChange: Boolean) {
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        Logger.log("Volume change Volume now $currentVolume $maxVolume")
        onVolumeChanged(currentVolume)

    }

    }
