/*
 * A process-wide updater slot. Reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package registry

import app.update.InAppUpdater

/** The updater that the start-up initializer creates and MainActivity uses. */
object UpdaterRegistry {
    lateinit var updater: InAppUpdater
}
