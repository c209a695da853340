/*
 * Checks how StringUtils.formatFrequency rounds, and checks that ZenTone, given
 * StringUtils.whistleTone, writes a tone of the requested frequency to the AudioTrack.
 * ShadowAudioTrack's listener collects the written bytes from the player's thread. The buffer is
 * therefore locked both where it is written and where the test reads its size.
 */
package app.tasks

import com.github.nisrulz.zentone.ZenTone
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioTrack

@RunWith(RobolectricTestRunner::class)
class WhistleToneTest {
    @Test
    fun frequencyLabelIsInWholeHertz() {
        // Rounds to the nearest whole hertz: 12345.6 becomes 12346 and 0.2 becomes 0.
        assertEquals(listOf("8000", "12346", "0"), listOf(8000f, 12345.6f, 0.2f).map(StringUtils::formatFrequency))
    }

    @Test
    fun tonePlayerWritesTheWhistleToneAtItsFrequency() {
        val written = ByteArrayOutputStream()
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> synchronized(written) { written.write(data) } }
        val player = ZenTone()
        // Plays 1000 Hz at 100, using whistleTone for the samples.
        player.play(1000f, 100, StringUtils.whistleTone)
        // Waits for 2 * 44100 bytes, one second of 16-bit mono samples at 44100 Hz.
        while (synchronized(written) { written.size() } < 2 * 44100) Thread.sleep(5)
        player.stop()

        // One second of 16-bit samples: a 1000 Hz tone crosses zero upwards 1000 times.
        val samples = ByteBuffer.wrap(written.toByteArray(), 0, 2 * 44100).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        var crossings = 0
        var peak = 0
        for (i in 1 until 44100) {
            // An upward crossing is a negative sample followed by a non-negative one, and each
            // cycle of the tone has exactly one.
            if (samples[i - 1] < 0 && samples[i] >= 0) crossings++
            peak = maxOf(peak, samples[i].toInt())
        }
        // The range 999 to 1001 allows for cycles cut at the edges of the window.
        assertTrue("$crossings upward zero crossings", crossings in 999..1001)
        // 32767 is the largest 16-bit sample, so a peak above 32000 means the tone is written at
        // nearly full amplitude.
        assertTrue("peak $peak", peak > 32000)
    }
}
