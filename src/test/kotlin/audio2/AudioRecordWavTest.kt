/*
 * Runs RecordService with Robolectric's shadowed AudioRecord, fed a constant sample, and checks
 * that the file it writes is a well-formed PCM WAV. The target path goes in as the pathFile extra.
 * The service is given about 100 ms of capture and then destroyed. Joining the recorder's writer
 * thread waits until the samples and the final header sizes are on disk before the bytes are read
 * back.
 */
package audio2

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.example.lannenix.ui.screen.translate.record.lib.RecordService
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class AudioRecordWavTest {
    @Test
    fun recordServiceWritesWhatTheMicrophoneDeliversAsWav() {
        // The shadowed microphone delivers the sample 0x2010 over and over, paced like a real one.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                // The 5 ms sleep per read keeps the writer from spinning and filling the file
                // without pause.
                Thread.sleep(5)
                for (i in offset until offset + size step 2) { data[i] = 0x10; data[i + 1] = 0x20 }
                return size
            }
        })
        val app = ApplicationProvider.getApplicationContext<Application>()
        val path = File(app.filesDir, "record.wav").path
        val service = Robolectric.buildService(RecordService::class.java, Intent().putExtra("pathFile", path))
            .create().startCommand(0, 1)
        val recorder = service.get().recorder!!
        Thread.sleep(100)
        service.destroy()
        // destroy() alone does not wait for the writer thread. The join ensures the sizes in the
        // header have been written.
        recorder.writer!!.join()

        val bytes = File(path).readBytes()
        val header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        // A canonical PCM WAV header is 44 bytes, so everything after it is sample data.
        val dataSize = bytes.size - 44
        assertTrue(dataSize > 0)
        assertEquals("RIFF", String(bytes, 0, 4))
        // The RIFF size field counts the whole file minus its 8-byte id and size.
        assertEquals(bytes.size - 8, header.getInt(4))
        assertEquals("WAVEfmt ", String(bytes, 8, 8))
        // In order: fmt chunk size 16, PCM format 1, one channel, 44100 Hz, byte rate 44100 × 1 ×
        // 2 = 88200, block align 2, and 16 bits per sample.
        assertEquals(listOf(16, 1, 1, 44100, 88200, 2, 16), listOf(header.getInt(16), header.getShort(20).toInt(),
            header.getShort(22).toInt(), header.getInt(24), header.getInt(28), header.getShort(32).toInt(), header.getShort(34).toInt()))
        assertEquals("data", String(bytes, 36, 4))
        assertEquals(dataSize, header.getInt(40))
        // The last 16-bit sample, read little-endian, must be the value the shadow delivers.
        assertEquals(0x2010.toShort(), header.getShort(44 + dataSize - 2))
    }
}
