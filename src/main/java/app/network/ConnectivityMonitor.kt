package app.network

import android.net.ConnectivityManager
import android.content.Context

/** The system connectivity service, as the profile screen reads it (ConnectivityUtils.isConnected). */
class ConnectivityMonitor(context: Context) {
    @JvmField
    val manager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
