package util

import android.content.Context
import audio.AudioStore
import java.io.File

/** A new file in the records folder that AudioStore lists, one per recording. */
fun getRecordFilePath(context: Context): String =
    File(AudioStore.recordFolder(context), "record_${System.currentTimeMillis()}.wav").absolutePath
