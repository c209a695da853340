package config

import app.lannenix.ui.BaseAlertException

// Holds fixed values; the constructor argument is not used.
open class Options(selectedQuality: Int = 0) {
    /**
     * Always false and null here; subclasses may override both.
     */
    open val isLoading: Boolean = false
    open val exception: BaseAlertException? = null
}
