/*
 * Lists, deletes and copies audio files under filesDir/records.
 */
package audio

import android.content.Context
import app.playrecord.PlaybackRecord
import app.util2.getAudioDuration
import java.io.File
import java.net.URL

/**
 * The recordings and translations: audio files in the app's "records" folder, where
 * util.getRecordFilePath puts each new recording.
 */
class AudioStore(private val context: Context) {
    /**
     * Created once at construction; an unreadable folder lists as empty through orEmpty, and
     * subfolders are skipped.
     */
    private val folder = recordFolder(context)

    /** Newest first: title is the file name, uri its absolute path. */
    fun listAudioFiles(): List<PlaybackRecord> =
        folder.listFiles().orEmpty().filter { it.isFile }.sortedByDescending { it.lastModified() }.map {
            PlaybackRecord(it.name, it.absolutePath, it.lastModified(), getAudioDuration(context, it))
        }

    fun deleteFile(name: String) {
        // A missing name is ignored, because the false result of delete is dropped.
        File(folder, name).delete()
    }

    companion object {
        fun recordFolder(context: Context) = File(context.filesDir, "records").apply { mkdirs() }

        /** Copies an http(s) URL or a local file onto dstFile; blocking, so call it off the main thread. */
        fun downloadFile(srcFile: String, dstFile: String) {
            // Prefix test: http and https sources open as URLs, and anything else opens as a local
            // file.
            val input = if (srcFile.startsWith("http")) URL(srcFile).openStream() else File(srcFile).inputStream()
            // use closes both streams even when copying throws; the error still reaches the
            // caller.
            input.use { source -> File(dstFile).outputStream().use { source.copyTo(it) } }
        }
    }
}
