/*
 * startRecording opens the microphone and spawns the writer thread; stopping audioRecord ends the
 * writer's loop, and stopRecordingBlock joins writer before the listener gets the file.
 */
package audio2

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.concurrent.thread
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * Records the microphone as 16-bit mono PCM into a WAV file. A thread writes what AudioRecord
 * delivers until the record is stopped, then fills in the header's sizes.
 */
class AudioRecordWav {
    var listener: RecordListener? = null
    /**
     * Stopping it is what ends the writer loop.
     */
    var audioRecord: AudioRecord? = null
    var outPath = ""
        private set
    var writer: Thread? = null
        private set

    @SuppressLint("MissingPermission")
    fun startRecording(context: Context, fileName: String) {
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize
        )
        audioRecord = record
        outPath = fileName
        // Started before the thread, so the loop's first state check already sees RECORDING
        // instead of ending at once.
        record.startRecording()
        listener?.start()
        writer = thread(name = "AudioRecordWav") { write(record, File(fileName), bufferSize) }
    }

    private fun write(record: AudioRecord, file: File, bufferSize: Int) {
        val buffer = ByteArray(bufferSize)
        // Truncates an older file, then reserves the 44 header bytes.
        RandomAccessFile(file, "rw").use { out ->
            out.setLength(0)
            out.write(wavHeader(0))
            while (record.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                val read = record.read(buffer, 0, buffer.size)
                // A zero or negative count ends the loop as a stop would, and the header is still
                // patched.
                if (read <= 0) break
                out.write(buffer, 0, read)
                // Runs on the writer thread, once per buffer.
                listener?.onVolume(decibels(buffer, read))
            }
            out.seek(0)
            // The file length minus 44 is the sample byte count.
            out.write(wavHeader(out.length() - HEADER_SIZE))
        }
    }

    companion object {
        const val SAMPLE_RATE = 44100
        const val HEADER_SIZE = 44

        /** The 44-byte RIFF header of a 16-bit mono PCM file whose samples take dataSize bytes. */
        fun wavHeader(dataSize: Long): ByteArray = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN).apply {
            // The RIFF size counts everything after its own field: 36 header bytes plus the data,
            // so one second of 88200 data bytes gives 88236.
            put("RIFF".toByteArray()).putInt((dataSize + 36).toInt()).put("WAVE".toByteArray())
            put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            // A byte rate of 44100 × 2 = 88200 and a block align of 2 follow from one 16-bit
            // channel.
            putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort(2).putShort(16)
            put("data".toByteArray()).putInt(dataSize.toInt())
        }.array()

        /** The loudness of 16-bit little-endian samples, as 20·log10 of their root mean square. */
        fun decibels(buffer: ByteArray, length: Int): Int {
            val samples = ByteBuffer.wrap(buffer, 0, length).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            // An empty slice, or a single odd byte, holds no whole sample and reports 0.
            if (!samples.hasRemaining()) return 0
            var sum = 0.0
            val count = samples.remaining()
            while (samples.hasRemaining()) samples.get().toDouble().let { sum += it * it }
            // The RMS is floored at 1 so silence gives 0 instead of negative infinity; an RMS of
            // 1000 gives 60, and full scale gives about 90.
            return (20 * log10(sqrt(sum / count).coerceAtLeast(1.0))).toInt()
        }
    }
}
