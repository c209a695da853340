package config

import app.lannenix.ui.BaseAlertException

// Holds fixed values; the constructor argument is not used.
open class Options(selectedQuality: Int) {
    /**
     * Always false and null here; subclasses may override both.
     */
    open val enabled: Boolean = false
    open val listener: BaseAlertException? = null
}
