package app.settings2

import android.net.ConnectivityManager
import android.net.Network

/**
 * Registered by [DeviceSettings] for validated internet networks: it logs when such a network comes
 * and goes, beside the on-demand check of DeviceSettings.isNetworkValidated.
 */
class NetworkStateCallback(private val settings: DeviceSettings) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        settings.logger.log("network available: $network")
    }

    override fun onLost(network: Network) {
        settings.logger.log("network lost: $network")
    }
}
