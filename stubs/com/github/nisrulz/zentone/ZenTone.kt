// Stand-in for ZenTone (com.github.nisrulz:zentone), which no served registry has: a tone player that
// plays one generated wave at a given frequency and volume through AudioTrack until it is stopped.
package com.github.nisrulz.zentone

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack

class ZenTone {
    @Volatile
    var isPlaying = false
        private set
    private var thread: Thread? = null

    /**
     * Plays [wave] (amplitude -1..1 for a phase 0..1 of one period) at [frequency] Hz and [volume]
     * percent, on its own thread, until [stop].
     */
    fun play(frequency: Float, volume: Int, wave: (Double) -> Double) {
        stop()
        isPlaying = true
        thread = Thread {
            val size = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
                .coerceAtLeast(2048)
            val track = AudioTrack(
                AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM
            )
            // 16-bit little-endian samples, written as bytes
            val samples = ByteArray(size)
            val amplitude = Short.MAX_VALUE * volume.coerceIn(0, 100) / 100.0
            var phase = 0.0
            track.play()
            while (isPlaying) {
                for (i in samples.indices step 2) {
                    val sample = (wave(phase) * amplitude).toInt()
                    samples[i] = sample.toByte()
                    samples[i + 1] = (sample shr 8).toByte()
                    phase = (phase + frequency / RATE) % 1.0
                }
                track.write(samples, 0, samples.size)
            }
            track.stop()
            track.release()
        }.apply { start() }
    }

    fun stop() {
        isPlaying = false
        thread?.join()
        thread = null
    }

    private companion object {
        const val RATE = 44100
    }
}
