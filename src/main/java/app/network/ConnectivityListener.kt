/*
 * A fun interface, so a lambda can be passed wherever a listener is needed.
 */
package app.network

/** Told each time the device goes online or offline. */
fun interface ConnectivityListener {
    fun onConnectivityChanged(isConnected: Boolean)
}
