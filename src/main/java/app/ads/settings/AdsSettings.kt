/*
 * Holds process-wide flags, both false until set, and logs setup warnings under the HakiTracker
 * tag, with trimIndent removing margins.
 */
package app.ads.settings

import logging.Logger

/**
 * Whether the library has been started and given its default ads; placements made before that
 * are reported.
 */
internal object AdsSettings {
    var started = false

    object Defaults {
        var provided = false
    }

    fun fail(message: String) {
        Logger.tag("HakiTracker")
        Logger.warn(message.trimIndent())
    }
}
