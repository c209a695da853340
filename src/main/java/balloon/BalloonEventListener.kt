/*
 * Single-method callback interface with a no-argument onEvent hook.
 */
package balloon

interface BalloonEventListener {
    fun onEvent()
}
