/*
 * Finishes a recording in order: wait for the writer thread, then report the path.
 */
package audio

import audio2.AudioRecordWav
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

/**
 * Waits until the recorder's thread has written the last samples and the WAV header (it ends once
 * the AudioRecord is stopped), then hands the file to the listener.
 */
suspend fun stopRecordingBlock(recorder: AudioRecordWav) {
    // Runs on IO so the join blocks no caller thread; cancelling the coroutine interrupts it.
    runInterruptible(Dispatchers.IO) { recorder.writer?.join() }
    recorder.listener?.onFileReady(recorder.outPath)
}
