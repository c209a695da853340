package app.state.defaults

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * CompositionLocal whose default value is null.
 */
val DefaultStateStore = staticCompositionLocalOf<Any?>(NullProvider)
