/*
 * Receives the recorder's volume, start and file-ready callbacks and only writes each one to the
 * log.
 */
package com.example.lannenix.ui.screen.translate.record.lib

import audio2.RecordListener
import logging.Logger

class RecordServiceCallback:RecordListener {
    override fun onVolume(db: Int) {
        Logger.log("volume: $db")
    }

    override fun start() {
        Logger.log("start: ")
    }

    override fun onFileReady(outPath: String) {
        Logger.log("stop: $outPath")
    }
}
