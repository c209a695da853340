/*
 * start runs on the thread that calls startRecording; onVolume runs on the writer thread.
 */
package audio2

/** What AudioRecordWav reports while it records. */
interface RecordListener {
    fun onVolume(db: Int)

    fun start()

    fun onFileReady(outPath: String)
}
