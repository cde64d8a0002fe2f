package network

/**
 * Utility for reporting app connectivity status.
 */
interface NetworkMonitor {
    /**
     * True if the app is currently connected to the network.
     */
    fun isOnline(): Boolean

    /**
     * A callback for when connectivity changes.
     */
    fun interface ConnectivityListener {
        /**
         * Called when the connectivity changes.
         */
        fun onConnectivityChanged(isConnected: Boolean)
    }
    /**
     * Stops listening for connectivity changes.
     */
    fun shutdown()
}
