/*
 * Reports whether any network offers internet access, both on demand and as changes pushed to a
 * listener. Construction registers a callback for internet-capable networks. Each availability or
 * loss event rescans all networks and passes the combined result to the listener. isOnline runs
 * the same scan without an event, and shutdown unregisters the callback so events stop.
 */
package network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * An implementation of [NetworkMonitor] that uses [ConnectivityManager] to determine if the app is
 * online.
 */
@SuppressLint("MissingPermission")
class ConnectivityNetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkMonitor.ConnectivityListener
) : NetworkMonitor {

    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                updateConnectivity(network, true)
            }

            override fun onLost(network: Network) {
                updateConnectivity(network, false)
            }
        }
    /**
     * The callback property is declared above, so it is already initialized when this block
     * registers it.
     */
    init {

        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    /**
     * The listener is called on every event, even when the combined result matches the previous
     * one.
     */
    private fun updateConnectivity(network: Network, isOnline: Boolean) {
        var isConnected = false

        // Example: if Wi-Fi is lost while mobile data is up, Wi-Fi counts as false, mobile is
        // queried and reports true, and the listener gets true.
        for (activeNetwork in connectivityManager.allNetworks) {
            // The network that changed uses the reported state; all others are queried.
            val hasInternet = if (activeNetwork == network) isOnline else hasInternetCapability(
                activeNetwork
            )
            if (hasInternet) {
                isConnected = true
                break
            }
        }
        listener.onConnectivityChanged(isConnected)
    }

    override fun isOnline(): Boolean {
        var isConnected = false

        for (network in connectivityManager.allNetworks) {
            if (hasInternetCapability(network)) {
                isConnected = true
                break
            }
        }
        return isConnected
    }

    private fun hasInternetCapability(network: Network): Boolean {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        // Null capabilities, as for a network the system no longer knows, count as no internet.
        return networkCapabilities != null && networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        )
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
