@file:JvmName("ConnectivityUtils")

package app.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** True when the active network can reach the internet. */
fun isConnected(manager: ConnectivityManager): Boolean =
    manager.getNetworkCapabilities(manager.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
