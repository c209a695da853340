/*
 * Lets callers check whether the device is online, and stop the monitoring through shutdown.
 */
package app.network

/** Tells whether the device is online, until shut down. */
interface ConnectivityMonitor {
    fun isConnected(): Boolean
    fun shutdown()
}
