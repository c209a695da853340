package com.example.lannenix.ui.screen.translate.record.lib

import android.app.Service
import android.content.Intent
import android.os.IBinder
import audio2.AudioRecordWav
import audio.stopRecordingBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Started service, never bound. It keeps one WAV recorder alive for the lifetime of the service.
 */
class RecordService : Service() {
    var recorder: AudioRecordWav? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        recorder?.run {
            // onDestroy cannot suspend, so stopRecordingBlock is launched on IO. launch returns at
            // once, so the block can run after the stop and release below.
            GlobalScope.launch(Dispatchers.IO) { stopRecordingBlock(this@run) }
            audioRecord?.stop()
            audioRecord?.release()

            audioRecord = null
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing "pathFile" extra (or a sticky restart's null intent) becomes an empty string
        // and is passed on as is.
        val fileName = intent?.getStringExtra("pathFile").orEmpty()

        // Init audio recorder
        if (recorder == null) recorder = AudioRecordWav().apply {
            listener = RecordServiceCallback()
        }

        // A repeated start command reuses the existing recorder and calls startRecording on it
        // again.
        recorder?.startRecording(this, fileName)

        // START_STICKY asks the system to restart the service if its process is killed.
        return START_STICKY
    }

}
