/*
 * Only onInstall must be implemented; onShow defaults to doing nothing.
 */
package appupdate

/** Events of the install sheet of a downloaded update. */
interface InAppUpdateListener {
    fun onInstall()
    fun onShow() {}
}
