package app.viewmodel

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.domain.user.ConfigProvider
import app.settings2.DeviceSettings
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The device services the scan card reads (ScanCardViewModel's connection flow): the app's
 * DeviceSettings, bound in Kodein as its ConfigProvider.
 */
internal val ScanCardViewModel.services: DeviceSettings
    get() = kodein.instance<ConfigProvider>() as DeviceSettings

/**
 * The networks the device is connected to now, again on each change (the scan card counts them):
 * Wi-Fi networks with internet access, the request DeviceSettings registers its own network
 * callback for. The first value is the empty list, so a combine over this flow is not held back
 * until a network comes; the callback is unregistered once the flow is no longer collected.
 */
internal val DeviceSettings.connectionState: Flow<List<Network>>
    get() = callbackFlow {
        val networks = LinkedHashSet<Network>()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                synchronized(networks) {
                    networks.add(network)
                    trySend(networks.toList())
                }
            }

            override fun onLost(network: Network) {
                synchronized(networks) {
                    networks.remove(network)
                    trySend(networks.toList())
                }
            }
        }
        send(emptyList())
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }
