/*
 * Watches for networks that offer internet access and tells the listener whether at least one such
 * network is usable. The callback is registered as soon as the monitor is constructed, and stays
 * registered until shutdown() is called. Both the callback and isConnected() scan every known
 * network rather than tracking a running count.
 */
package app.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
class NetworkConnectivityMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: ConnectivityListener
) : ConnectivityMonitor {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            dispatchAvailability(network, available = true)
        }

        override fun onLost(network: Network) {
            dispatchAvailability(network, available = false)
        }
    }

    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Callbacks can arrive as soon as this call returns, which is why the listener is taken in
        // the constructor rather than set later.
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override fun isConnected(): Boolean {
        // A network whose capabilities come back null counts as not connected.
        return connectivityManager.allNetworks.any { network ->
            connectivityManager.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    companion object {
        /**
         * The network named in the event is judged by the event's flag, and every other network by
         * its current capabilities. For example, if Wi-Fi is lost while mobile data still has
         * internet, the listener receives true.
         */
        private fun NetworkConnectivityMonitor.dispatchAvailability(network: Network, available: Boolean) {
            val anyConnected = connectivityManager.allNetworks.any { candidate ->
                val connected = if (candidate == network) {
                    available
                } else {
                    connectivityManager.getNetworkCapabilities(candidate)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                }
                connected
            }
            listener.onConnectivityChanged(anyConnected)
        }
    }

}
